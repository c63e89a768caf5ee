/*
 * Drives ShareActivity under Robolectric on a real saved file. openShare runs the app's start-up
 * through AppFlow, writes a 50×40 red PNG into the folder named after app_name on external
 * storage, and opens ShareActivity with that path under AppUtils.pathKey. The tests click the
 * share and app buttons and read each started intent back through Robolectric's shadow. They check
 * the action, the target package, the read flag, the text and the file provider's content URI.
 */
package flexibility.product.design.photopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import flexibility.product.design.photopeshayarilikhe.ui.ShareActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

/**
 * The share screen (job 24) on an image saved in the album folder, as the editor's save opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * Parallel with PACKAGES and NAMES: entry i of each array describes the same share target, so
     * all three must keep one order and length.
     */
    static final int[] BUTTONS = {R.id.ivWhats, R.id.instagram, R.id.facebook, R.id.twitter};
    static final String[] PACKAGES = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.twitter.android"};
    static final String[] NAMES = {"WhatsApp", "Instagram", "Facebook", "Twitter"};

    /**
     * startSplash has to run before the activity is built; the idle after setup lets work posted
     * during setup finish before callers read the views.
     */
    static ShareActivity openShare() {
        AppFlow.startSplash();
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        File saved = AppFlow.writePng(new File(Environment.getExternalStorageDirectory(), app + "/saved.png"), 50, 40, Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra(AppUtils.pathKey, saved.getAbsolutePath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        AppFlow.idle();
        return share;
    }

    @Test
    public void showsTheImageAndSharesItThroughTheFileProvider() {
        ShareActivity share = openShare();
        ImageView frame = (ImageView) share.findViewById(R.id.ivFrame);
        // Width 50 matches the PNG openShare wrote, showing that the saved file itself was decoded
        // into the frame.
        assertEquals(50, ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.ivShare).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A null package leaves the generic share open to any app, unlike the per-app buttons
        // tested below.
        assertNull(send.getPackage());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String app = share.getString(R.string.app_name);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("flexibility.product.design.photopeshayarilikhe.my.package.name.provider", uri.getAuthority());
        // The provider maps the external storage root to external_files, so <app_name>/saved.png
        // becomes /external_files/<app_name>/saved.png.
        assertEquals("/external_files/" + app + "/saved.png", uri.getPath());
    }

    /** Each app button toasts while its app is missing and sends to that app once installed. */
    @Test
    public void appButtonsToastWhenMissingAndSendWhenInstalled() {
        ShareActivity share = openShare();
        for (int i = 0; i < BUTTONS.length; i++) {
            share.findViewById(BUTTONS[i]).performClick();
            assertEquals("Install " + NAMES[i] + " first", ShadowToast.getTextOfLatestToast());
            // The shadow package manager knows no such package yet, so the click only toasts;
            // getNextStartedActivity also takes the intent off the queue, so nothing leaks into
            // the next check.
            assertNull(shadowOf(share).getNextStartedActivity());

            PackageInfo info = new PackageInfo();
            info.packageName = PACKAGES[i];
            shadowOf(share.getPackageManager()).installPackage(info);
            share.findViewById(BUTTONS[i]).performClick();
            Intent send = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(PACKAGES[i], send.getPackage());
        }
    }
}
