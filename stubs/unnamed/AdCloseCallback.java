// Stand-in for the ad service's listener (no ad service is rebuilt here). Subclasses override
// onAdClosed and call it through super.
package unnamed;

public class AdCloseCallback {
    public void onAdClosed() {
    }
}
