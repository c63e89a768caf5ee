/*
 * Builds its EditDismissHandler once in the constructor and reuses it, so every dismiss call goes
 * to the same handler bound to the given activity.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * The editor's OverlayHelper. dismiss() hands on to an EditDismissHandler, which ends the text
 * editor's edit mode.
 */
public class OverlayHelperDefault implements OverlayHelper {
    public final EditDismissListener dismissListener;

    public OverlayHelperDefault(ImageEditingActivity activity) {
        this.dismissListener = new EditDismissHandler(activity);
    }

    @Override
    public void dismiss() {
        dismissListener.onDismiss();
    }
}
