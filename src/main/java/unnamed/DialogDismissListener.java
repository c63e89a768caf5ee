/*
 * Click handler that closes the dialog it was built with; it keeps the activity reference but
 * onClick only dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class DialogDismissListener implements View.OnClickListener{

    public final ImageEditingActivity activity;
    public final Dialog dialog;

    public DialogDismissListener(ImageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
