/*
 * Builds a Play Store details address from the running package name and sends an ACTION_VIEW
 * intent for it, so the system picks the handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's store page so the user can rate it.
 */
public class RateAppHelper {

    public static void rateApp(Activity activity) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
