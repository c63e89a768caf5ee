// Stand-in for the ad service's request (no ad service is rebuilt here): an empty value object.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
