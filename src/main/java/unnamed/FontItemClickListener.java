package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Font grid click handler. The typeface comes from an asset folder chosen by currentFontCategory
 * plus the font name at the clicked position.
 */
public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageEditingActivity activity;

    public FontItemClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    /**
     * getFontNames must list fonts in the same order as the grid. If the category is not font,
     * hindi or eng, the previous typeface is kept but still copied to AppUtils and the edit text.
     * A missing asset makes createFromAsset throw.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Hide the keyboard after selecting a font
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the clicked cell, which shares the window with the keyboard's
        // target.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Check which font category is currently selected and set the typeface accordingly
        if (activity.currentFontCategory.equals("font")) {
            // Load a font from the assets folder based on the position clicked and set it as the typeface
            ImageEditingActivity.setTypeface(activity, Typeface.createFromAsset(
                    activity.getAssets(), "font/" + ImageEditingActivity.getFontNames(activity).get(position)));
        } else if (activity.currentFontCategory.equals("hindi")) {
            // Load a font from the assets folder based on the position clicked and set it as the typeface
            ImageEditingActivity.setTypeface(activity, Typeface.createFromAsset(
                    activity.getAssets(), "hindi/" + ImageEditingActivity.getFontNames(activity).get(position)));
        } else if (activity.currentFontCategory.equals("eng")) {
            // Load a font from the assets folder based on the position clicked and set it as the typeface
            ImageEditingActivity.setTypeface(activity, Typeface.createFromAsset(
                    activity.getAssets(), "eng/" + ImageEditingActivity.getFontNames(activity).get(position)));
        }

        // Set the global text typeface to the selected typeface
        AppUtils.textTypeface = ImageEditingActivity.getTypeface(activity);

        // Set the typeface of the edit text in the activity to the selected typeface
        ImageEditingActivity.getEditText(activity).setTypeface(ImageEditingActivity.getTypeface(activity));
    }
}
