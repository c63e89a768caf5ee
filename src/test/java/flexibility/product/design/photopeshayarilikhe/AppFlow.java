/*
 * Test-only helpers that drive the app through its real screens. startSplash prepares storage,
 * permissions and static state and opens the home screen; pickAndOpenCrop answers the gallery pick
 * with a content URI served by GalleryProvider; returnCrop hands the crop's result back to splash;
 * and openEditor chains these into an editor showing a banded image. cropIntent is shared between
 * pickAndOpenCrop and returnCrop, so returnCrop must follow a pickAndOpenCrop call. The banded
 * PNGs give each test known colors at the top, middle and bottom of an image.
 */
package flexibility.product.design.photopeshayarilikhe;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import flexibility.product.design.photopeshayarilikhe.ui.CropActivity;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;
import flexibility.product.design.photopeshayarilikhe.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppUtils;

/**
 * Test helper: walks the app from its own start (SplashActivity) the way a user does, so that the
 * tests reach each screen through the program's own joins.
 */
public final class AppFlow {
    /**
     * The authority that galleryUri registers GalleryProvider under; it is separate from the app's
     * FileProvider authority.
     */
    public static final String AUTHORITY = "flexibility.product.design.photopeshayarilikhe.test.gallery";
    /** The intent SplashActivity last sent to CropActivity. */
    public static Intent cropIntent;

    private AppFlow() {
    }

    /** The gallery: a content URI whose "_data" column is the file path carried in the URI's path. */
    public static class GalleryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row with one "_data" column whatever the projection, selection or sort; for
            // example, a URI whose path is /sdcard/Pictures/picked.png returns that same path.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{uri.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG image.
            return "image/png";
        }

        /**
         * Writes are not served: insert returns null, and delete and update report 0 rows changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A w x h image of three horizontal bands (red, green, blue), written as a PNG. */
    public static File writePng(File file, int w, int h, int color) {
        Bitmap bitmap = bandedBitmap(w, h, color);
        // Missing folders are created first, so the album folder exists after the first write; the
        // result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and its quality argument has no effect, so decoding gives back
            // exactly these pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Wrapped as an unchecked exception so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Bands: the top third is color, the middle green, the bottom blue. */
    public static Bitmap bandedBitmap(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Integer division sets the band edges; for h = 200, rows 0 to 65 take color, rows 66
            // to 132 are green and rows 133 to 199 are blue.
            int c = y < h / 3 ? color : (y < 2 * h / 3 ? Color.GREEN : Color.BLUE);
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = c;
            }
        }
        // The stride equals the width, matching the row-by-row layout of pixels.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static void idle() {
        // Runs the main looper's tasks that are due now; delayed tasks wait until the clock is
        // advanced, as with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The home screen, with external storage mounted and the storage and camera permissions
     * granted. Each test has its own storage folder, while static state outlives a test, so this
     * also sets what a new process would: Pictures under the storage root (as on a device),
     * AppUtils.tempPhotoFile in it, and no FileProvider roots cached from earlier tests.
     */
    public static SplashActivity startSplash() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Public folders such as Pictures then resolve under this test's storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Reset because the static field would otherwise still point into an earlier test's
        // storage folder.
        AppUtils.tempPhotoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp_photo1.jpg");
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // setup() runs the lifecycle through resume with the window visible; the idle that follows
        // runs whatever the activity posted meanwhile.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    /** The content URI the gallery hands back for a file. */
    public static Uri galleryUri(File file) {
        // Registered on every call, so each test has the provider in place before the URI is
        // resolved.
        Robolectric.setupContentProvider(GalleryProvider.class, AUTHORITY);
        // The absolute path goes into the URI path, which GalleryProvider.query returns as
        // "_data".
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getAbsolutePath()).build();
    }

    /** Start → the gallery pick returns image → the CropActivity that splash starts, set up. */
    public static CropActivity pickAndOpenCrop(SplashActivity splash, File image) {
        splash.findViewById(R.id.ll_Start).performClick();
        // The pick intent that the Start click launched, taken off the shadow's queue.
        Intent pick = shadowOf(splash).getNextStartedActivity();
        // receiveResult delivers a RESULT_OK reply for that same intent to splash's
        // activity-result handling.
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryUri(image)));
        // Stored so that returnCrop can answer the request splash made.
        cropIntent = shadowOf(splash).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        idle();
        return crop;
    }

    /** Hands the finished crop's result back to splash; returns the activity splash starts then, or null. */
    public static Intent returnCrop(SplashActivity splash, CropActivity crop) {
        // The crop's recorded result code and data are replayed against the intent splash used to
        // start it, so splash treats them as the answer to its own request.
        shadowOf(splash).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        // Null when splash starts no activity after the crop result.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The editor as the crop flow opens it, on a w x h banded image, set up and visible. */
    public static ImageEditingActivity openEditor(int w, int h) {
        SplashActivity splash = startSplash();
        // The picked file sits in Pictures, next to the temp photo file that startSplash set.
        File image = writePng(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picked.png"), w, h, Color.RED);
        CropActivity crop = pickAndOpenCrop(splash, image);
        // Done has to be clicked before returnCrop so that the crop activity has a result to hand
        // back.
        crop.findViewById(R.id.buttonDone).performClick();
        Intent editor = returnCrop(splash, crop);
        ImageEditingActivity activity = Robolectric.buildActivity(ImageEditingActivity.class, editor).setup().visible().get();
        idle();
        return activity;
    }
}
