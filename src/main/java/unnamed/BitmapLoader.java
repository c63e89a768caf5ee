/*
 * Thin wrapper around BitmapFactory that decodes a file at full size, with no sampling options.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Loads an image file into a bitmap for the activity that asks for it.
 */
public class BitmapLoader {
    public final Activity activity;

    public BitmapLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Decodes the whole file. An unreadable or non-image file gives null.
     */
    public Bitmap loadBitmap(File file) {
        // A null file throws NullPointerException here rather than returning null.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
