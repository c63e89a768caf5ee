/*
 * Handles taps in an AdapterView by moving the item adapter's selection and swapping the overlay
 * image. It keeps only the activity and fetches the adapter, overlay view and item list through
 * ImageEditingActivity's static getters on each tap, so it acts on whichever list is loaded at
 * that moment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class GrungeItemClickListener implements AdapterView.OnItemClickListener {

    public final ImageEditingActivity activity;

    public GrungeItemClickListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    /**
     * Marks the tapped position as selected and redraws the item list so the highlight moves. It
     * then shows that item's overlay, so i must index the current items list.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ImageEditingActivity.getItemAdapter(activity).setSelectedPosition(i);
        ImageEditingActivity.getItemAdapter(activity).notifyDataSetChanged();
        // The cast means every entry in the current items list must be an EffectItem.
        ImageEditingActivity.getOverlayImage(activity).setImageResource(((EffectItem) ImageEditingActivity.getCurrentItems(activity).get(i)).getOverlayResId());
    }
}
