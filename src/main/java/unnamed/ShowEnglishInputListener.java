package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Shows the keyboard panel and hides the font and color panels.
 */
public class ShowEnglishInputListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public ShowEnglishInputListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Show the keyboard and hide the color list and font list
        ImageEditingActivity.getKeyboardPanel(activity).setVisibility(View.VISIBLE);
        ImageEditingActivity.getFontListPanel(activity).setVisibility(View.GONE);
        ImageEditingActivity.getColorListPanel(activity).setVisibility(View.GONE);

        // If the current font category is "English", open the soft input method
        if (activity.currentFontCategory.equals("eng")) {
            // Only the eng category opens the system keyboard. toggleSoftInput flips the keyboard,
            // so it hides the keyboard if it is already shown.
            InputMethodManager mgr = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
