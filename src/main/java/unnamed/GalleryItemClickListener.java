package unnamed;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Adds the picked bitmap to the sticker view, then closes the picker dialog.
 */
public class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageEditingActivity activity;
    public final Dialog dialog;

    public GalleryItemClickListener(ImageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long arg3) {

        // Create a BitmapDrawable from the currently clicked item's bitmap and add it to the sticker view as a DrawableSticker
        BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), ImageEditingActivity.getOverlayBitmaps(activity).get(position));
        // position indexes the activity's sticker bitmaps (overlayBitmaps), so the dialog's grid
        // must be backed by that same list.
        activity.stickerView.addSticker(new DrawableSticker(bitmapDrawable));

        // Dismiss the dialog after the item is clicked
        dialog.dismiss();
    }
}
