/*
 * Animal button of the sticker grid. It swaps the activity's shared overlay list to the animal set
 * and gives the grid a new adapter over that list. The boom and emoji buttons write into the same
 * list, so the last button pressed decides what the grid shows.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Click handler that empties the sticker bitmap list, refills it with the animal set and rebuilds
 * the sticker grid over that list.
 */
public class AnimalStickersClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;
    public final GridView gridView;

    public AnimalStickersClickListener(ImageEditingActivity activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public void onClick(View v) {
        // Clear current items from the list
        ImageEditingActivity.getOverlayBitmaps(activity).clear();
        // This runs after the clear, so the list holds only this set and not this set added to the
        // previous one.
        ImageEditingActivity.loadAnimalOverlays(activity);
        // Set up the grid view with the images from the activity
        ImageEditingActivity.setBitmapAdapter(activity, new BitmapGridAdapter(activity, ImageEditingActivity.getOverlayBitmaps(activity)));
        // A new adapter is built on each click instead of notifying the old one, so the grid
        // redraws from the refilled list.
        gridView.setAdapter(ImageEditingActivity.getStickerAdapter(activity));
    }
}
