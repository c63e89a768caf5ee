/*
 * Listener of the brush style list. It calls only the brush view's style setters; color and size
 * are set on the same view by their own lists' listeners.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class BrushStyleClickListener implements AdapterView.OnItemClickListener {
    public final ImageEditingActivity activity;

    public BrushStyleClickListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    /**
     * Moves the style list highlight first, then switches the brush. Positions 0 to 5 map to the
     * six brush styles. Any other position only moves the highlight and leaves the brush
     * unchanged.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ImageEditingActivity.getStyleAdapter(activity).setSelectedPosition(i);
        // Refreshes the rows so the highlight moves before the brush changes.
        ImageEditingActivity.getStyleAdapter(activity).notifyDataSetChanged();
        // Each list position selects the matching brush style
        if (i == 0) {
            ImageEditingActivity.getBrushView(activity).setNormalBrush();
        } else if (i == 1) {
            ImageEditingActivity.getBrushView(activity).setBlurBrush();
        } else if (i == 2) {
            ImageEditingActivity.getBrushView(activity).setHighlightBrush();
        } else if (i == 3) {
            ImageEditingActivity.getBrushView(activity).setDashedWhiteBrush();
        } else if (i == 4) {
            ImageEditingActivity.getBrushView(activity).setDashedInnerBrush();
        } else if (i == 5) {
            ImageEditingActivity.getBrushView(activity).setDashedBrush();
        }
    }
}
