/*
 * Holds shared static state for text editing (color, typeface, alpha, sticker text, sticker list,
 * main bitmap, a temp photo file) and a few helpers. The helpers copy a stream, test whether a
 * string draws any visible pixels, show a modal OK dialog and load every bitmap in an asset
 * folder. The constructor writes textColor and textTypeface from a Context, and other classes read
 * and overwrite these statics directly.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;

import flexibility.product.design.photopeshayarilikhe.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AppUtils {
    public static String pathKey = "path";
    public static int textAlpha;
    public static int textColor;
    public static Typeface textTypeface;
    /**
     * Fixed file in the public Pictures directory. The path is computed once, when the class
     * loads.
     */
    public static File tempPhotoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp_photo1.jpg");
    public static Bitmap mainBitmap;
    public static ArrayList<StickerItem> stickerItems = new ArrayList<>();
    public static String stickerText = "sticker_text";
    public static String pendingText = "";
    /**
     * Both storage permissions in one array, for a single request. writePermission repeats the
     * first entry for a separate check.
     */
    public static String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static String writePermission = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Sets the shared text color and typeface. Until an instance is built, they keep their static
     * defaults of 0 and null.
     */
    public AppUtils(Context context) {
        textColor = context.getResources().getColor(R.color.black);
        textTypeface = Typeface.createFromAsset(context.getAssets(), "font/padmaa.ttf");
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the n bytes each read filled.
     * Neither stream is flushed or closed, so the caller owns both.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, n);
        }
    }

    // Draws the text onto a blank bitmap and reports whether any pixel changed.
    public static boolean canRenderText(Context context, String str) {
        int i = Build.VERSION.SDK_INT;
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(200, 80, config);
        // The copy is taken before drawing, so it stays blank and serves as the reference for
        // comparison.
        Bitmap copy = bitmap.copy(config, false);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0, 0, 0));
        // The size is 14 dp truncated to whole pixels: density 2.0 gives 28, density 1.5 gives 21.
        paint.setTextSize((float) ((int) (density * 14.0f)));
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        // Centers the text. x is half the free width, and y places the baseline half the text
        // height below the middle: an 80 px bitmap with 20 px high bounds gives y = 50.
        canvas.drawText(str, (float) ((bitmap.getWidth() - rect.width()) / 2), (float) ((bitmap.getHeight() + rect.height()) / 2), paint);
        boolean rendered;
        if (i < Build.VERSION_CODES.HONEYCOMB) {
            rendered = copy != bitmap;
        } else {
            // sameAs compares pixel content, so any drawn pixel makes the result true. An empty
            // string draws nothing and returns false.
            rendered = !copy.sameAs(bitmap);
        }
        copy.recycle();
        bitmap.recycle();
        return rendered;
    }

    public static void showMessageDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogOkListener()).show();
    }

    public static ArrayList<Bitmap> loadAssetBitmaps(Activity activity, String folder) {
        ArrayList<Bitmap> arrayList = new ArrayList<>();
        try {
            String[] list = activity.getAssets().list(folder);
            for (int i = 0; i < list.length; i++) {
                // Each stream closes after decoding. decodeStream returns null for a file it
                // cannot decode, and that null is added as well. Any exception, including one from
                // list, ends the loop, and the method returns the bitmaps read so far.
                try (InputStream in = activity.getAssets().open(folder + File.separator + list[i])) {
                    arrayList.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (Exception ignored) {
        }
        return arrayList;
    }
}
