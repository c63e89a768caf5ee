/*
 * Holds the activity and, on any click, dismisses its statusDialog field. That dialog must exist
 * by the time the button is pressed.
 */
package unnamed;

import android.view.View;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Cancel button of the status list: closes the status dialog.
 */
public class StatusCancelListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public StatusCancelListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.statusDialog.dismiss();
    }
}
