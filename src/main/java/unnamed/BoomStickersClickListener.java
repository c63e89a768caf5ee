/*
 * Boom button of the sticker grid. It fills the activity's shared overlay list, which the animal
 * and emoji buttons also fill, with the boom set and gives the grid a new adapter over it.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Same clear, reload and rebind sequence as the other grid listeners, but loading the boom overlay
 * set.
 */
public class BoomStickersClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;
    public final GridView gridView;

    public BoomStickersClickListener(ImageEditingActivity activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View v) {
        // Clear current items from the list
        ImageEditingActivity.getOverlayBitmaps(activity).clear();
        // This comes after the clear so that only the boom set remains in the shared list.
        ImageEditingActivity.loadBoomOverlays(activity);
        // Set up the grid view with the images from the activity
        ImageEditingActivity.setBitmapAdapter(activity, new BitmapGridAdapter(activity, ImageEditingActivity.getOverlayBitmaps(activity)));
        // A new adapter is built on each click instead of notifying the old one, so the grid
        // rebuilds from the refilled list.
        gridView.setAdapter(ImageEditingActivity.getStickerAdapter(activity));
    }
}
