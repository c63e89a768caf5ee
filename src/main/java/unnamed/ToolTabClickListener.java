/*
 * Turns a tap on a tool list into a call to ImageEditingActivity.dispatchOption with the tapped
 * position; the clicked view and row id are unused, so the position alone picks the tool.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class ToolTabClickListener implements AdapterView.OnItemClickListener {

    public final ImageEditingActivity activity;

    public ToolTabClickListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ImageEditingActivity.dispatchOption(activity, i);
    }
}
