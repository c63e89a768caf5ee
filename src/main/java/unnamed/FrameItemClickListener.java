/*
 * Listener of the frame list. It moves the list's highlight and shows the picked frame's overlay
 * in the activity's frame image view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class FrameItemClickListener implements AdapterView.OnItemClickListener {

    public final ImageEditingActivity activity;

    public FrameItemClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is set before notifying, so the refresh sees the new position.
        ImageEditingActivity.getFrameAdapter(activity).setSelectedPosition(position);
        ImageEditingActivity.getFrameAdapter(activity).notifyDataSetChanged();
        // Position 0 clears the frame, since resource id 0 sets no image; other positions index
        // the sticker list, so it must align with the adapter.
        if (position == 0) {
            ImageEditingActivity.getFrameImage(activity).setImageResource(0);
        } else {
            // The list is read back from the activity and cast, so every entry after position 0
            // must be an EffectItem built with an overlay id.
            ImageEditingActivity.getFrameImage(activity).setImageResource(((EffectItem) ImageEditingActivity.getFrameItems(activity).get(position)).getOverlayResId());
        }
    }
}
