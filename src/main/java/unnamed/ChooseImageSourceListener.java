/*
 * Listener of the Select Image dialog. It matches the tapped entry by its label, so the labels
 * checked here must equal the dialog's options exactly. It starts the camera or the picker with a
 * request code that onActivityResult uses to tell them apart.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Choices of the Select Image dialog. "Take Photo" asks the camera to write into
 * AppUtils.tempPhotoFile (request 0), "Choose from Gallery" picks an image (request 1), and
 * "Cancel" closes the dialog. onActivityResult then crops the picture.
 */
public class ChooseImageSourceListener implements DialogInterface.OnClickListener {
    public final ImageEditingActivity activity;
    public final CharSequence[] options;

    public ChooseImageSourceListener(ImageEditingActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // item indexes options, the same array the dialog was built from.
        if (options[item].equals("Take Photo")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes through the same FileProvider that ShareActivity shares from.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".my.package.name.provider", AppUtils.tempPhotoFile));
            // Lets the camera app write into the content URI it was given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 0);
        } else if (options[item].equals("Choose from Gallery")) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            // Lets the picker offer images of any type.
            intent.setType("image/*");
            activity.startActivityForResult(intent, 1);
        } else {
            // Any other label, such as Cancel, only closes the dialog.
            dialog.dismiss();
        }
    }
}
