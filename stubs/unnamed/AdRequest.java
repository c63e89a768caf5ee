// Stand-in for the ad service's request (no ad service is rebuilt here): an empty value object.
package unnamed;

public class AdRequest {

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
