/*
 * Receives the media scanner's completion callback for a save task and does nothing with the path
 * or URI it is given.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageEditingActivity.SaveImageTask task;

    public MediaScanListener(ImageEditingActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
