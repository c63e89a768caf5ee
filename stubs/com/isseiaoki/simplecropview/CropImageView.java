// Stand-in for the SimpleCropView library's CropImageView, which no registry here serves: only what
// CropActivity calls, with a fixed centered square crop instead of a draggable frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image that can be turned in quarter turns and gives back its centered square.
 */
public class CropImageView extends ImageView {
    public Bitmap bitmap;
    public CropMode cropMode = CropMode.SQUARE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setCropMode(CropMode cropMode) {
        // Only stored: the crop is always the centered square, unlike the library, where the mode
        // sets the frame's shape.
        this.cropMode = cropMode;
    }

    /**
     * Turns the shown image a quarter turn, clockwise for ROTATE_90D, pixel by pixel.
     */
    public void rotateImage(RotateDegrees degrees) {
        int w = this.bitmap.getWidth(), h = this.bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        this.bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The turned image is h wide: (x, y) lands at (h-1-y, x) clockwise, (y, w-1-x) otherwise.
                int target = degrees.value > 0 ? x * h + (h - 1 - y) : (w - 1 - x) * h + y;
                turned[target] = pixels[y * w + x];
            }
        }
        Bitmap result = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        result.setPixels(turned, 0, h, 0, 0, h, w);
        setImageBitmap(result);
    }

    /**
     * The largest square at the center of the image as turned.
     */
    public Bitmap getCroppedBitmap() {
        int side = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight());
        return Bitmap.createBitmap(this.bitmap, (this.bitmap.getWidth() - side) / 2, (this.bitmap.getHeight() - side) / 2, side, side);
    }

    public enum CropMode {
        SQUARE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        public final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }
}
