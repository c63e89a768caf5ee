package unnamed;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Closes the activity's ad dialog, then shows the interstitial ad.
 */
public class DismissAndRefreshRunnable implements Runnable {
    public final ImageEditingActivity.SaveImageTask editor;

    public DismissAndRefreshRunnable(ImageEditingActivity.SaveImageTask editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.activity.adDialog.dismiss();
        editor.activity.interstitialAd.show();
    }
}
