/*
 * Listener of the eraser size list. Its widths go to the brush view that the brush size list also
 * sets, so the eraser and the brush share one width. The two lists keep separate highlights, which
 * can disagree.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Click handler for the eraser size list. It marks the row in the eraser adapter but sets the
 * width on the same brush view.
 */
public class EraserSizeClickListener implements AdapterView.OnItemClickListener{

    public final ImageEditingActivity activity;

    public EraserSizeClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
        // Rows 0 to 5 give widths 2, 6, 10, 15, 20 and 25. Other rows change only the highlight.
        ImageEditingActivity.getEraserAdapter(activity).setSelectedPosition(position);
        // Refreshes the rows so the new highlight shows before the width changes.
        ImageEditingActivity.getEraserAdapter(activity).notifyDataSetChanged();
        if (position == 0) {
            ImageEditingActivity.getBrushView(activity).setBrushSize(2f);
        } else if (position == 1) {
            ImageEditingActivity.getBrushView(activity).setBrushSize(6f);
        } else if (position == 2) {
            ImageEditingActivity.getBrushView(activity).setBrushSize(10f);
        } else if (position == 3) {
            ImageEditingActivity.getBrushView(activity).setBrushSize(15f);
        } else if (position == 4) {
            ImageEditingActivity.getBrushView(activity).setBrushSize(20f);
        } else if (position == 5) {
            ImageEditingActivity.getBrushView(activity).setBrushSize(25f);
        }

    }
}
