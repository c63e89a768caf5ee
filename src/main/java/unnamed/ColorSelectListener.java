/*
 * Click listener for a color grid: the tapped position picks an Integer from the given list, which
 * becomes the activity's selected color, is copied into the shared AppUtils.textColor, and is
 * applied to the activity's edit text.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

import java.util.ArrayList;

public class ColorSelectListener implements AdapterView.OnItemClickListener {

    public final ArrayList colors;
    public final ImageEditingActivity activity;

    public ColorSelectListener(ImageEditingActivity activity, ArrayList colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes colors directly, so the adapter's items must line up with this list;
        // an element that is not an Integer fails the cast.
        ImageEditingActivity.setSelectedColor(activity, ((Integer) colors.get(i)).intValue());
        // The setter above must run first, because this line and the next read the color back
        // through getSelectedColor.
        AppUtils.textColor = ImageEditingActivity.getSelectedColor(activity);
        ImageEditingActivity.getEditText(activity).setTextColor(ImageEditingActivity.getSelectedColor(activity));
    }
}
