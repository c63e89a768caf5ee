/*
 * Listener of the brush color list. It updates the list's highlight, then tells the shared brush
 * view which color row was picked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class BrushColorClickListener implements AdapterView.OnItemClickListener {
    public final ImageEditingActivity activity;

    public BrushColorClickListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    /**
     * Moves the color list highlight first. The list position, not a color value, is passed to
     * setPaintColor, so positions must stay in step with the brush color order.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ImageEditingActivity.getColorPickerAdapter(activity).setSelectedPosition(i);
        // Refreshes the rows so the new highlight is drawn; without it the old row stays marked.
        ImageEditingActivity.getColorPickerAdapter(activity).notifyDataSetChanged();
        ImageEditingActivity.getBrushView(activity).setPaintColor(i);
    }
}
