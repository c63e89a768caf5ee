/*
 * Runnable that replaces the splash screen's wait dialog with the interstitial.
 * AlbumOpenAdCloseListener takes over once the ad is closed.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.ui.SplashActivity;

/**
 * Closes the home screen's ad dialog, then shows the interstitial ad. Its close listener opens the
 * next screen.
 */
public class AlbumOpenAfterAdRunnable implements Runnable {
    public final SplashActivity activity;

    public AlbumOpenAfterAdRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is dismissed first, so it is gone before the ad covers the screen.
        activity.adDialog.dismiss();
        activity.interstitialAd.show();
    }
}
