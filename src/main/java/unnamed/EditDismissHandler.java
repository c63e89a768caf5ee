/*
 * When a dismissal is reported, takes the activity's text editor, if there is one, out of edit
 * mode.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class EditDismissHandler implements EditDismissListener {
    public final ImageEditingActivity activity;

    public EditDismissHandler(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // No editor may exist yet, so the null check skips the call instead of failing.
        if (ImageEditingActivity.getTextEditor(activity) != null) {
            ImageEditingActivity.getTextEditor(activity).setInEdit(false);
        }
    }
}
