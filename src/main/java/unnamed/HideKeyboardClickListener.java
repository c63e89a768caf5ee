/*
 * Keeps the activity and, on any click, calls its hideKeyboard with the activity itself as the
 * argument; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Click handler whose only effect is hiding the keyboard.
 */
public class HideKeyboardClickListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public HideKeyboardClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(activity);
    }
}
