/*
 * A Runnable bound to a save task. When run, it reaches the task's activity for both adDialog and
 * interstitialAd.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Closes the activity's ad dialog, then shows the interstitial ad.
 */
public class ShareOpenAfterAdRunnable implements Runnable {
    public final ImageEditingActivity.SaveImageTask task;

    public ShareOpenAfterAdRunnable(ImageEditingActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The dialog is dismissed first so it is gone before the ad covers the screen.
        task.activity.adDialog.dismiss();
        task.activity.interstitialAd.show();
    }
}
