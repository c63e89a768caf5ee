/*
 * Ad close listener on the splash screen's interstitial. AlbumOpenAfterAdRunnable shows the ad,
 * and this listener opens the album once the viewer dismisses it.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import flexibility.product.design.photopeshayarilikhe.ui.MyAlbumActivity;
import flexibility.product.design.photopeshayarilikhe.ui.SplashActivity;

/**
 * When the ad closes, it loads a new ad request, then opens MyAlbumActivity.
 */
public class AlbumOpenAdCloseListener extends AdListener {
    public final SplashActivity activity;

    public AlbumOpenAdCloseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The same InterstitialAd is reused, and one that has been shown has to be loaded again
        // before it can show again.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Started from the activity itself, so no new-task flag is needed even though the intent
        // uses the application context.
        activity.startActivity(new Intent(activity.getApplicationContext(), MyAlbumActivity.class));
    }
}
