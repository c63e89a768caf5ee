/*
 * On click, asks InputMethodManager to hide the soft keyboard for the clicked view's window, then
 * sets three activity panels through static getters so that only the color list shows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * After a click only the color list panel is visible. The keyboard and the font panel are hidden.
 */
public class ShowColorListListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public ShowColorListListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hide the keyboard
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the clicked view's window token.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Hide the keyboard panel and show the color list panel
        ImageEditingActivity.getKeyboardPanel(activity).setVisibility(View.GONE);
        // Hiding the soft input does not change the keyboard panel view, so that panel is hidden
        // separately.
        ImageEditingActivity.getColorListPanel(activity).setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden panels give up their layout space.
        ImageEditingActivity.getFontListPanel(activity).setVisibility(View.GONE);
    }
}
