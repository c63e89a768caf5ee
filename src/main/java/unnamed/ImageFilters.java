/*
 * Builds ColorMatrix values and installs them on an ImageView as a ColorMatrixColorFilter. The
 * presets combine a few building blocks: saturation, a per-channel scale with offset, contrast,
 * and sepia. In a combined preset the first matrix is applied first, because postConcat makes the
 * added matrix act on the earlier one's output. Each call replaces the view's current filter, so
 * presets never stack across calls.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The 19 effect presets, named as EffectAdapter labels them. Each sets a color matrix filter on
 * the view, so the bitmap itself is left as it is; applyOriginal clears the filter.
 */
public class ImageFilters {

    public static void applyOriginal(ImageView imageView) {
        imageView.setColorFilter(null);
    }

    /** All three channels take the same luminance. */
    public static void applyGreyscale(ImageView imageView) {
        setMatrix(imageView, saturation(0f));
    }

    /** The classic brown tone. */
    public static void applySepia(ImageView imageView) {
        setMatrix(imageView, sepia());
    }

    /** Brighter and a little lifted, like a soft glow. */
    public static void applyBloom(ImageView imageView) {
        // Each channel becomes 1.15 times itself plus 20, so mid grey 128 rises to about 167 and
        // anything above 204 clips at 255.
        setMatrix(imageView, scale(1.15f, 1.15f, 1.15f, 20));
    }

    /** A light yellow warmth. */
    public static void applyKakao(ImageView imageView) {
        setMatrix(imageView, scale(1.1f, 1.05f, 0.85f, 0));
    }

    /** Faded sepia: the brown tone with less contrast. */
    public static void applyOld(ImageView imageView) {
        ColorMatrix matrix = sepia();
        // postConcat runs this after sepia: each sepia output is scaled by 0.8 and lifted by 30,
        // so 0 becomes 30 and 255 becomes 234.
        matrix.postConcat(scale(0.8f, 0.8f, 0.8f, 30));
        setMatrix(imageView, matrix);
    }

    /** Grey with a cool blue cast. */
    public static void applyMoon(ImageView imageView) {
        ColorMatrix matrix = saturation(0f);
        // Grey comes first, then the tint: a grey of 100 becomes red 95, green 100, blue 115.
        matrix.postConcat(scale(0.95f, 1f, 1.15f, 0));
        setMatrix(imageView, matrix);
    }

    /** Darker, with blue kept over red and green. */
    public static void applyNight(ImageView imageView) {
        // The negative offset darkens further: red 200 becomes 110 and blue 200 becomes 190.
        setMatrix(imageView, scale(0.6f, 0.7f, 1f, -10));
    }

    public static void applyGold(ImageView imageView) {
        // The red gain of 1.2 and blue gain of 0.6 turn white into 255, 255, 153, because red and
        // green clip at 255.
        setMatrix(imageView, scale(1.2f, 1.05f, 0.6f, 0));
    }

    public static void applyBlue(ImageView imageView) {
        setMatrix(imageView, scale(0.8f, 0.9f, 1.3f, 0));
    }

    /** A rosy tint. */
    public static void applyCharm(ImageView imageView) {
        setMatrix(imageView, scale(1.15f, 0.95f, 1.05f, 0));
    }

    /** Stronger colors, slightly brighter. */
    public static void applyHappy(ImageView imageView) {
        ColorMatrix matrix = saturation(1.6f);
        matrix.postConcat(scale(1f, 1f, 1f, 10));
        setMatrix(imageView, matrix);
    }

    /** Pink pastel. */
    public static void applyCandy(ImageView imageView) {
        setMatrix(imageView, scale(1.1f, 0.9f, 1.1f, 25));
    }

    /** Mostly grey, dimmed and flat. */
    public static void applySmoky(ImageView imageView) {
        ColorMatrix matrix = saturation(0.3f);
        matrix.postConcat(scale(0.8f, 0.8f, 0.8f, 20));
        setMatrix(imageView, matrix);
    }

    public static void applyGreen(ImageView imageView) {
        setMatrix(imageView, scale(0.85f, 1.25f, 0.85f, 0));
    }

    /** Cartoon-like: doubled saturation and strong contrast. */
    public static void applyToon(ImageView imageView) {
        ColorMatrix matrix = saturation(2f);
        // After the saturation step, contrast 1.5 sends a channel of 200 to 236 and a channel of
        // 60 to 26.
        matrix.postConcat(contrast(1.5f));
        setMatrix(imageView, matrix);
    }

    /** Half the saturation, cool, with lifted shadows. */
    public static void applyMoonrise(ImageView imageView) {
        ColorMatrix matrix = saturation(0.5f);
        matrix.postConcat(scale(0.95f, 1f, 1.15f, 15));
        setMatrix(imageView, matrix);
    }

    /** Dark blue-violet. */
    public static void applyMidnight(ImageView imageView) {
        setMatrix(imageView, scale(0.5f, 0.5f, 0.9f, 0));
    }

    /** More contrast and saturation. */
    public static void applyPunch(ImageView imageView) {
        ColorMatrix matrix = saturation(1.4f);
        matrix.postConcat(contrast(1.3f));
        setMatrix(imageView, matrix);
    }

    /** The classic brown tone's matrix. */
    public static ColorMatrix sepia() {
        // The row sums are 1.351, 1.203 and 0.937, so white maps to 255, 255, 239 after clipping.
        // The last row keeps alpha unchanged.
        return new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Saturation s: 0 is grey, 1 leaves colors as they are. */
    public static ColorMatrix saturation(float s) {
        ColorMatrix matrix = new ColorMatrix();
        // setSaturation rewrites every entry. Values above 1, as Happy, Toon and Punch use, push
        // colors away from grey.
        matrix.setSaturation(s);
        return matrix;
    }

    /** Scales red, green and blue and adds the same offset to each. */
    public static ColorMatrix scale(float r, float g, float b, float offset) {
        // Row-major 4 by 5 layout: each row gives one output channel as gains on red, green, blue
        // and alpha plus a constant in 0 to 255 units, and alpha passes through.
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** Stretches each channel around mid grey (128) by c. */
    public static ColorMatrix contrast(float c) {
        // 128 stays fixed, because 128c plus 128(1 - c) is 128. For c = 1.5 the offset is -64.
        float offset = 128f * (1f - c);
        return scale(c, c, c, offset);
    }

    public static void setMatrix(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
