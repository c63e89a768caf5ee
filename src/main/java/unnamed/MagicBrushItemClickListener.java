/*
 * Forwards a tap to the activity's selectMagicBrushType, using the tapped position as the only
 * input; the view and the row id are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class MagicBrushItemClickListener implements AdapterView.OnItemClickListener {

    public final ImageEditingActivity activity;
    public MagicBrushItemClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is the magic brush type, 0 to 7.
        activity.selectMagicBrushType(position);
    }
}
