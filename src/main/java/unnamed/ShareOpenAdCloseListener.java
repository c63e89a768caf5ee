/*
 * An ad listener created with a save task and the saved file. When the ad closes, it uses the
 * task's activity to start loading the next interstitial and to launch ShareActivity with the
 * file's absolute path as an extra.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;
import flexibility.product.design.photopeshayarilikhe.ui.ShareActivity;

import java.io.File;

/**
 * When the ad closes, it loads a new ad request, then opens ShareActivity for
 * the saved file.
 */
public class ShareOpenAdCloseListener extends AdListener {
    public final ImageEditingActivity.SaveImageTask task;
    public final File file;

    public ShareOpenAdCloseListener(ImageEditingActivity.SaveImageTask task, File file) {
        this.task = task;
        this.file = file;
    }

    @Override
    public void onAdClosed() {
        // The base handling runs before the share screen starts.
        super.onAdClosed();
        // The request goes out before the share screen opens, so loading runs while the user is on
        // that screen.
        task.activity.interstitialAd.loadAd(new AdRequest.Builder().build());

        // Start the ShareActivity and pass the file path of the saved image
        Intent intent = new Intent(task.activity.getApplicationContext(), ShareActivity.class);
        // ShareActivity reads the path under AppUtils.pathKey. An absolute path does not depend on
        // the working directory.
        intent.putExtra(AppUtils.pathKey, file.getAbsolutePath());
        // The intent starts from the activity, not from the application context used to build it,
        // so no new-task flag is needed.
        task.activity.startActivity(intent);
    }
}
