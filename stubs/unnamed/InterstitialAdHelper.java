// Stand-in for the ad service's full-screen ad (no ad service is rebuilt here). There is no ad
// server, so nothing ever loads: isLoaded() answers false and show() does nothing.
package unnamed;

import android.content.Context;

public class InterstitialAdHelper {
    public final Context context;
    public String adUnitId;
    public AdCloseCallback adListener;

    public InterstitialAdHelper(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdCloseCallback listener) {
        this.adListener = listener;
    }
}
