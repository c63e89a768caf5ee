/*
 * Ad close listener on the splash screen's interstitial, paired with CropOpenAfterAdRunnable,
 * which shows the ad. The editor opens once the ad is dismissed.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;
import flexibility.product.design.photopeshayarilikhe.ui.SplashActivity;

/**
 * When the ad closes, it loads a new ad request, then opens ImageEditingActivity for the crop
 * left in AppUtils.mainBitmap.
 */
public class CropOpenAdCloseListener extends AdListener {
    public final SplashActivity activity;

    public CropOpenAdCloseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The interstitial is reused, and one that has already been shown has to be loaded again
        // before it can show again.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Started from the activity, so no new-task flag is needed even though the intent uses the
        // application context.
        activity.startActivity(new Intent(activity.getApplicationContext(), ImageEditingActivity.class));
    }
}
