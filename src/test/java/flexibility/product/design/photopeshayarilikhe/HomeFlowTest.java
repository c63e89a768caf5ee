/*
 * Drives the app in Robolectric from SplashActivity through its home buttons, the offline banner
 * and the crop screen that the Start button leads to. The tests share the AppFlow helpers, which
 * start the splash, pick an image, open CropActivity and hand the crop result back to the splash.
 * The cropped square travels through the static AppUtils.mainBitmap, so every test begins with it
 * cleared. The ad path is checked by calling the interstitial listener's onAdClosed, which must
 * start the same screen as the direct path.
 */
package flexibility.product.design.photopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import flexibility.product.design.photopeshayarilikhe.ui.CropActivity;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;
import flexibility.product.design.photopeshayarilikhe.ui.MyAlbumActivity;
import flexibility.product.design.photopeshayarilikhe.ui.SplashActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/**
 * The home screen's jobs (1-4) and the crop screen's (5), from SplashActivity as the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    @Before
    public void clearCrop() {
        // mainBitmap is static and outlives a test, so without this a crop from an earlier test
        // could make the null checks after Cancel and back pass or fail by accident.
        AppUtils.mainBitmap = null;
    }

    static String word(Activity a, int id) {
        // Each home button is a LinearLayout whose first child is its TextView label, so this
        // reads the label and throws a ClassCastException if that layout changes.
        return ((TextView) ((LinearLayout) a.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /** A 60 x 30 picture whose top third is red, middle green, bottom blue, picked and opened in the crop screen. */
    static CropActivity pickWide(SplashActivity splash) {
        File image = AppFlow.writePng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wide.png"), 60, 30, Color.RED);
        CropActivity crop = AppFlow.pickAndOpenCrop(splash, image);
        // The crop screen must receive the picked file's absolute path under the "image" extra, or
        // it would crop some other file.
        assertEquals(image.getAbsolutePath(), AppFlow.cropIntent.getStringExtra("image"));
        return crop;
    }

    @Test
    public void homeShowsItsButtonsAndHidesTheBannerOffline() {
        SplashActivity splash = AppFlow.startSplash();
        assertEquals("Start", word(splash, R.id.ll_Start));
        assertEquals("My Creation", word(splash, R.id.ll_Mycreation));
        assertEquals("Rate", word(splash, R.id.ll_rate));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linerdata).getVisibility());

        // Clearing the active network makes the next splash see no connection, and that splash
        // must hide the linerdata banner.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, AppFlow.startSplash().findViewById(R.id.linerdata).getVisibility());
    }

    @Test
    public void startPicksCropsAndOpensTheEditorOnTheSquare() {
        SplashActivity splash = AppFlow.startSplash();
        CropActivity crop = pickWide(splash);
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        // returnCrop gives the intent the splash started after the crop result, or null when it
        // started nothing.
        Intent next = AppFlow.returnCrop(splash, crop);
        assertEquals(ImageEditingActivity.class.getName(), next.getComponent().getClassName());
        // The 60 x 30 picture turned once becomes 30 x 60, and the centered square takes the
        // shorter side, so both sides are 30.
        assertEquals(30, AppUtils.mainBitmap.getWidth());
        assertEquals(30, AppUtils.mainBitmap.getHeight());
        // The ad-closed path must open the editor too, so the editor is reached whether or not an
        // ad shows first.
        splash.interstitialAd.adListener.onAdClosed();
        assertEquals(ImageEditingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationOpensTheAlbum() {
        SplashActivity splash = AppFlow.startSplash();
        splash.findViewById(R.id.ll_Mycreation).performClick();
        assertEquals(MyAlbumActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // With an ad shown instead, its closing opens the album.
        splash.interstitialAd.adListener.onAdClosed();
        assertEquals(MyAlbumActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensThisPackagesStorePage() {
        SplashActivity splash = AppFlow.startSplash();
        splash.findViewById(R.id.ll_rate).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Rate opens an ACTION_VIEW whose URI carries this app's package name as its id query
        // parameter.
        assertEquals("flexibility.product.design.photopeshayarilikhe", view.getData().getQueryParameter("id"));
    }

    /** Done returns RESULT_OK with the centered square of the image as turned; rotations turn it. */
    @Test
    public void doneLeavesTheCenteredSquareOfTheTurnedImage() {
        SplashActivity splash = AppFlow.startSplash();
        CropActivity crop = pickWide(splash);
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        Bitmap square = AppUtils.mainBitmap;
        // Unturned, the 30 x 30 square is columns 15 to 44 over all rows, so its top-left pixel
        // lies in the red top band and its bottom-right pixel in the blue bottom band.
        assertEquals(Color.RED, square.getPixel(0, 0));
        assertEquals(Color.BLUE, square.getPixel(29, 29));

        // Each pickWide call opens a fresh crop screen on the same splash, so the three checks
        // don't share rotation state.
        crop = pickWide(splash);
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        // Turned clockwise, the red top band is now the right edge.
        assertEquals(Color.BLUE, AppUtils.mainBitmap.getPixel(0, 0));
        // The turned image is 30 x 60 and its square is rows 15 to 44, so (0, 0) is on the left
        // edge, which now holds the blue bottom band.
        assertEquals(Color.RED, AppUtils.mainBitmap.getPixel(29, 0));

        crop = pickWide(splash);
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        // Turned counter-clockwise, the red top band is now the left edge.
        assertEquals(Color.RED, AppUtils.mainBitmap.getPixel(0, 0));
        assertEquals(Color.BLUE, AppUtils.mainBitmap.getPixel(29, 0));
    }

    @Test
    public void cancelAndBackLeaveNoCropAndOpenNothing() {
        SplashActivity splash = AppFlow.startSplash();
        CropActivity crop = pickWide(splash);
        crop.findViewById(R.id.buttonCancel).performClick();
        assertTrue(crop.isFinishing());
        // Cancel must finish with RESULT_CANCELED, and the splash must then start no editor.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(AppFlow.returnCrop(splash, crop));

        crop = pickWide(splash);
        crop.findViewById(R.id.ivBack).performClick();
        assertNull(AppFlow.returnCrop(splash, crop));
        // The back arrow leaves mainBitmap as the @Before left it, null, so no cropped square
        // reaches the editor.
        assertNull(AppUtils.mainBitmap);
    }
}
