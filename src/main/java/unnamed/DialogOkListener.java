/*
 * Shared OK handler that closes the dialog and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * OK button of AppUtils.showMessageDialog: closes the dialog.
 */
public class DialogOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
