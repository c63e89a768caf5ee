/*
 * Hides the soft keyboard for the clicked view's window, then sets three panels fetched through
 * the activity's static getters: the font list becomes VISIBLE, and the color list and keyboard
 * panel become GONE.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * After a click only the font list panel is visible. The keyboard and the color panel are hidden.
 */
public class ShowFontListListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public ShowFontListListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hide the keyboard
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the clicked view's window token.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Show the font list panel and hide the color list panel and keyboard panel
        ImageEditingActivity.getFontListPanel(activity).setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the font list gets the space these panels held.
        ImageEditingActivity.getColorListPanel(activity).setVisibility(View.GONE);
        // Hiding the soft input leaves this panel view as it was, so it is hidden here separately.
        ImageEditingActivity.getKeyboardPanel(activity).setVisibility(View.GONE);
    }
}
