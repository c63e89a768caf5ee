/*
 * Blurs a bitmap into a copy in three steps: its pixels are read into an int array, boxPass runs
 * along the rows and then down the columns, and the result is written into a new bitmap. boxPass
 * covers both directions through its step arguments, and clamp keeps its window inside each line.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The blur tool's blur, a box blur in plain Java over the pixels. It always works on a copy, so
 * the bitmap passed in is never changed and each call starts from it afresh.
 */
public class BitmapFilter {

    /**
     * Returns a new ARGB_8888 bitmap of the same size in which each pixel is the average of the
     * (2 * radius + 1) square around it, edges repeating the border pixels. It runs as a
     * horizontal pass and then a vertical one, each a sliding sum, so the cost does not grow
     * with the radius. A radius below 1 returns an unblurred copy.
     */
    public static Bitmap applyBlur(Context context, Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The array holds one int per pixel in ARGB order. A 1000 x 1000 image takes 4 MB here,
        // and temp takes as much again.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius >= 1) {
            // Rows are read from pixels into temp, and columns are read from temp back into
            // pixels. A pass can't write into its own source, because its sliding window still
            // reads pixels ahead of the one it writes.
            int[] temp = new int[w * h];
            boxPass(pixels, temp, w, h, 1, w, radius);
            // len and lines swap here: each of the w columns is h pixels long, its pixels are w
            // apart, and column starts are 1 apart.
            boxPass(temp, pixels, h, w, w, 1, radius);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Blurs len-long lines of src into dst. Within a line, pixels are step apart; lines start
     * lineStep apart, so (1, w) runs along rows and (w, 1) down columns.
     */
    public static void boxPass(int[] src, int[] dst, int len, int lines, int step, int lineStep, int radius) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            // Each channel has its own sum, so one channel's total never spills into another's
            // bits.
            int a = 0, r = 0, g = 0, b = 0;
            // Fills the window around pixel 0. With radius 1 and blue values 10, 20, 30, clamp
            // turns index -1 into 0, so the sum is 10 + 10 + 20 = 40.
            for (int k = -radius; k <= radius; k++) {
                int p = src[start + clamp(k, len) * step];
                // The unsigned shift keeps an alpha of 128 or more from being sign-extended into a
                // negative value.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates, so in the example pixel 0 gets 40 / 3 = 13.
                dst[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step: the pixel leaving on the left is subtracted and the
                // one entering on the right is added. In the example the sum becomes 40 - 10 + 30
                // = 60, giving pixel 1 the value 20, then 60 - 10 + 30 = 80, giving pixel 2 the
                // value 26. After the last pixel the update runs once more, and that result is
                // never used.
                int out = src[start + clamp(i - radius, len) * step];
                int in = src[start + clamp(i + radius + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    /**
     * Indices before or past the line get the first or last pixel, which is how the edges are
     * extended.
     */
    public static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
