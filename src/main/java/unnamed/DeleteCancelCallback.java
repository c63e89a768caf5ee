/*
 * Cancel button of the pager's delete prompt. Nothing is deleted, and the pager stays on its page.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.ui.ViewPagerActivity;

/**
 * Cancels the pager's delete: the dialog closes and nothing else changes.
 */
public class DeleteCancelCallback implements PromptDialog.ButtonCallback {
    public final ViewPagerActivity activity;

    public DeleteCancelCallback(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptDialog dialog) {
        dialog.dismiss();
    }
}
