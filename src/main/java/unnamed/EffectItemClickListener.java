/*
 * Listener of the effect list. It does no work itself and passes the tapped row's position to the
 * activity's static applyFilterEffect, so the rows must be in the order applyFilterEffect uses.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class EffectItemClickListener implements AdapterView.OnItemClickListener{

    public final ImageEditingActivity activity;

    public EffectItemClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
        // The row position goes unchanged to applyFilterEffect, with no range check here.
        ImageEditingActivity.applyFilterEffect(activity, position);
    }
}
