// Stand-in for the ad service's listener (no ad service is rebuilt here). Subclasses override
// onAdClosed and call it through super.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
