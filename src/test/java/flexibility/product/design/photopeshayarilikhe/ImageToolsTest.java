/*
 * Checks each image tool, opened from its position in the editor's bottom list, doing its job on
 * the 60 x 60 image that AppFlow hands over. The static helpers open a tool, click list items, tap
 * views, send touches and read back a view's colour matrix, drawable resource, bitmap or pixels;
 * ImageToolRulesTest reuses them. Most tools preview on the shown image and only their Done
 * replaces the static ImageEditingActivity.baseBitmap with a new bitmap, which the tests detect by
 * identity. Back and Close hide a tool's panel, and the next tool's open must not show the last
 * one's controls.
 */
package flexibility.product.design.photopeshayarilikhe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BitmapFilter;
import unnamed.MagicBrushView;

/**
 * Each image tool opened from its place in the editor's bottom list (jobs 10-13, 16-21), doing its
 * job on the image the crop flow hands over.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageToolsTest {

    /** Taps the bottom list's item at position, as the user opens a tool. */
    static ImageEditingActivity open(int position) {
        // Every tool test starts from a fresh editor built by AppFlow on a 60 x 60 image, so the
        // tests share no editor.
        ImageEditingActivity a = AppFlow.openEditor(60, 60);
        click(a.toolList, position);
        return a;
    }

    static void click(AdapterView<?> list, int position) {
        // The clicked view is null and the item id equals the position, so listeners here must
        // work from the position alone.
        list.performItemClick(null, position, position);
        AppFlow.idle();
    }

    static void tap(ImageEditingActivity a, int id) {
        a.findViewById(id).performClick();
        // Each tap, like each click, ends with AppFlow.idle before the test asserts.
        AppFlow.idle();
    }

    static void touch(View v, int action, float x, float y) {
        // Down time, event time and meta state are all 0, and the event is recycled once
        // dispatched, so callers must not keep it.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The view's color matrix, or null when it has no filter. */
    static float[] matrix(ImageView v) {
        if (v.getColorFilter() == null) {
            // Null lets tests assert that a tool dropped its filter.
            return null;
        }
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) v.getColorFilter()).getColorMatrix(m);
        // The array is the 4 x 5 matrix row by row: index 4 is the red offset, 6 the green scale,
        // 12 the blue scale and 14 the blue offset.
        return m.getArray();
    }

    /** The resource the view's drawable was loaded from. */
    static int resId(ImageView v) {
        // Robolectric's shadow records which resource the drawable was created from, which lets
        // frames and overlays be checked by resource id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static Bitmap shown(ImageView v) {
        // The drawable must be a BitmapDrawable; for one with no bitmap this returns null, as the
        // magic image after Clear.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        // The array is row-major with the bitmap's width as stride, so pixel (x, y) is at y *
        // width + x.
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    @Test
    public void bgSliderTintsImageAndCloses() {
        ImageEditingActivity a = open(2);
        assertEquals(View.VISIBLE, a.backgroundPanel.getVisibility());
        // The middle of the hue bar is hue 180, cyan.
        touch(a.colorSlider, MotionEvent.ACTION_DOWN, a.colorSlider.getWidth() / 2f, 1);
        PorterDuffColorFilter tint = (PorterDuffColorFilter) a.imageView.getColorFilter();
        assertEquals(Color.CYAN, tint.getColor());
        // SRC_ATOP tints only the image's own pixels, keeping its transparent areas clear.
        assertEquals(PorterDuff.Mode.SRC_ATOP, tint.getMode());
        tap(a, R.id.layCloseOverlay1);
        assertEquals(View.GONE, a.backgroundPanel.getVisibility());
        assertEquals(View.VISIBLE, a.footerLayout.getVisibility());
    }

    @Test
    public void effectPreviewIsThePresetAppliedAndDoneKeepsIt() {
        ImageEditingActivity a = open(3);
        assertEquals(View.VISIBLE, a.effectList.getVisibility());
        // the presets show side by side
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(a.effectList.getChildCount() > 1);
        for (int i = 0; i < 19; i++) {
            View row = a.effectAdapter.getView(i, null, a.effectList);
            click(a.effectList, i);
            // For each of the 19 presets, the row's preview must carry exactly the matrix the
            // click puts on the main image, with zero tolerance.
            assertArrayEquals("position " + i, matrix((ImageView) row.findViewById(R.id.effect_img)), matrix(a.imageView), 0f);
        }
        assertEquals(18, a.effectAdapter.selectedPosition);
        Bitmap before = ImageEditingActivity.baseBitmap;
        tap(a, R.id.iv_Done);
        // Done bakes the last preset, position 18, into a new base bitmap, shows that bitmap and
        // drops the filter so it isn't applied twice.
        assertNotSame(before, ImageEditingActivity.baseBitmap);
        assertSame(ImageEditingActivity.baseBitmap, shown(a.imageView));
        assertNull(a.imageView.getColorFilter());
        assertEquals(View.GONE, a.effectList.getVisibility());
    }

    @Test
    public void magicBrushStampsAlongTheFingerAndClears() {
        ImageEditingActivity a = open(4);
        // The brush layer must be the last child, so it draws above and takes touches before the
        // other children.
        assertSame(a.magicBrushView, a.magicContainer.getChildAt(a.magicContainer.getChildCount() - 1));
        assertEquals(45, ImageEditingActivity.brushBitmapSmall.getWidth());
        touch(a.magicBrushView, MotionEvent.ACTION_DOWN, 20, 20);
        touch(a.magicBrushView, MotionEvent.ACTION_MOVE, 30, 25);
        // ACTION_DOWN and one ACTION_MOVE each add a point, giving two.
        assertEquals(2, a.magicBrushView.points.size());
        assertEquals(2, MagicBrushView.brushCount);
        tap(a, R.id.clear_magic);
        assertEquals(0, MagicBrushView.brushCount);
        assertTrue(a.magicBrushView.points.isEmpty());
        assertNull(shown(a.magicImage));
        // Picking position 3 sets the static brush type to 3 and marks that row.
        click(a.magicList, 3);
        assertEquals(3, ImageEditingActivity.magicBrushType);
        assertEquals(3, a.magicAdapter.selectedPosition);
        tap(a, R.id.iv_Done);
        // Done takes the brush layer out of its container, so later touches can't reach it.
        assertEquals(-1, a.magicContainer.indexOfChild(a.magicBrushView));
        // The next tool shows no magic strip.
        click(a.toolList, 3);
        assertFalse(a.magicPanel.isShown());
        // Opened again, the brush starts at the first set, and Clear keeps that set.
        tap(a, R.id.iv_Close);
        click(a.toolList, 4);
        tap(a, R.id.clear_magic);
        // Reopening the tool resets the static brush type to 0, and Clear must not bring back the
        // earlier type 3.
        assertEquals(0, ImageEditingActivity.magicBrushType);
        assertEquals(0, a.magicAdapter.selectedPosition);
    }

    @Test
    public void adjustSlidersSetBrightnessContrastSaturationTemperature() {
        ImageEditingActivity a = open(5);
        assertEquals(View.VISIBLE, a.adjustPanel.getVisibility());
        tap(a, R.id.iv_bright);
        assertEquals(View.VISIBLE, a.brightListPanel.getVisibility());
        a.brightSeek.setProgress(300);
        float[] m = matrix(a.imageView);
        // Brightness progress 300 puts an offset of 45 on the red and blue rows.
        assertEquals(45f, m[4], 0f);
        assertEquals(45f, m[14], 0f);
        a.contrastSeek.setProgress(51);
        // Contrast progress 51 gives a red scale of 0.2, which is 51 / 255.
        assertEquals(0.2f, matrix(a.imageView)[0], 1e-6f);
        a.saturationSeek.setProgress(128);
        ColorMatrix half = new ColorMatrix();
        half.setSaturation(0.5f);
        // The matrix must equal a pure half saturation, so each slider replaces the filter with
        // its own matrix rather than stacking it on the contrast matrix.
        assertArrayEquals(half.getArray(), matrix(a.imageView), 1e-6f);
        a.temperatureSeek.setProgress(36);
        m = matrix(a.imageView);
        assertEquals(1f, m[0], 1e-6f);
        assertEquals(161 / 255f, m[6], 1e-6f);
        // Temperature progress 36 keeps red at 1 and scales green by 161 / 255 and blue by 72 /
        // 255.
        assertEquals(72 / 255f, m[12], 1e-6f);
    }

    @Test
    public void frameListSetsTheFrame() {
        ImageEditingActivity a = open(10);
        assertEquals(View.VISIBLE, a.frameList.getVisibility());
        click(a.frameList, 3);
        // Position 3 loads R.drawable.frame3, the same number as the position.
        assertEquals(R.drawable.frame3, resId(a.frameImage));
        assertEquals(3, a.frameAdapter.selectedPosition);
        tap(a, R.id.iv_Back);
        assertEquals(View.GONE, a.frameList.getVisibility());
    }

    @Test
    public void blurShowsBlurredBackgroundWithMovableSharpShape() {
        ImageEditingActivity a = open(11);
        Bitmap base = ImageEditingActivity.baseBitmap;
        assertTrue(a.isBlurMode);
        assertEquals(View.VISIBLE, a.blurContainer.getVisibility());
        assertArrayEquals(pixels(BitmapFilter.applyBlur(a, base, 15)), pixels(shown(a.blurImage)));
        // The shape layer shows the unblurred base itself, so the area inside the shape stays
        // sharp.
        assertSame(base, shown(a.blurShapeImage1));
        // The shape comes from the layout through the ShaderImageView attributes.
        assertNotNull(a.blurShapeImage1.drawable);
        // No blur, at once: the background is the base blurred at the least radius.
        Bitmap none = shown(a.noBlurButton);
        // The No Blur button's picture must be opaque at its centre, set up before the tap.
        assertEquals(255, Color.alpha(none.getPixel(none.getWidth() / 2, none.getHeight() / 2)));
        tap(a, R.id.iv_No_Blur);
        // No Blur sets the least radius, 1, and redraws the background at it.
        assertEquals(1, a.blurRadius);
        assertArrayEquals(pixels(BitmapFilter.applyBlur(a, base, 1)), pixels(shown(a.blurImage)));
        tap(a, R.id.iv_Blur_Shape_3);
        assertEquals(View.VISIBLE, a.blurShape3Container.getVisibility());
        // Choosing a shape shows only that shape's container and hides the others.
        assertEquals(View.GONE, a.blurShape1Container.getVisibility());
        float x = a.blurShape3Container.getX();
        float y = a.blurShape3Container.getY();
        touch(a.blurShape3Container, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a.blurShape3Container, MotionEvent.ACTION_MOVE, 30, 25);
        assertEquals(x + 20, a.blurShape3Container.getX(), 0f);
        // A drag from (10, 10) to (30, 25) moves the container by the finger's change, 20 across
        // and 15 down.
        assertEquals(y + 15, a.blurShape3Container.getY(), 0f);
        tap(a, R.id.iv_Done);
        assertFalse(a.isBlurMode);
        // Done leaves blur mode and makes a new base bitmap from the blurred result.
        assertNotSame(base, ImageEditingActivity.baseBitmap);
        assertEquals(View.GONE, a.blurContainer.getVisibility());
    }

    @Test
    public void hdrGlowScalesAndSharpenConvolvesTheBase() {
        ImageEditingActivity a = open(12);
        assertEquals(View.VISIBLE, a.hdrPanel.getVisibility());
        tap(a, R.id.tv_Glow);
        assertEquals(View.VISIBLE, a.glowSeekPanel.getVisibility());
        a.glowSeek.setProgress(50);
        // Glow progress 50 sets the red scale to 300 / 255.
        assertEquals(300 / 255f, matrix(a.imageView)[0], 1e-6f);
        tap(a, R.id.tv_Sharpen);
        assertEquals(View.VISIBLE, a.edgeSeekPanel.getVisibility());
        // A tap on the bar: the level is taken when the finger lifts.
        touch(a.sharpenSeek, MotionEvent.ACTION_DOWN, a.sharpenSeek.getWidth() / 2f, 1);
        touch(a.sharpenSeek, MotionEvent.ACTION_UP, a.sharpenSeek.getWidth() / 2f, 1);
        // The sharpen level is the bar's progress plus one, so it is never 0.
        int level = a.sharpenSeek.getProgress() + 1;
        assertTrue(level > 1);
        assertEquals(level, a.convolutionKernel[4], 0f);
        // The kernel is 3 x 3 row by row: the centre holds the level and the cell above it minus
        // level / 5, rounded down by integer division, so level 10 gives 10 and -2.
        assertEquals(-(level / 5), a.convolutionKernel[1], 0f);
        Bitmap sharp = shown(a.imageView);
        assertNotSame(ImageEditingActivity.baseBitmap, sharp);
        // Sharpening shows a new bitmap of the base's width and leaves the base itself in place.
        assertEquals(ImageEditingActivity.baseBitmap.getWidth(), sharp.getWidth());
    }

    @Test
    public void vignetteDarkensOverASnapshotAndDoneKeepsIt() {
        ImageEditingActivity a = open(13);
        assertEquals(View.VISIBLE, a.vignetteView.getVisibility());
        // The vignette draws over a snapshot bitmap held by the activity, not over the shown
        // image.
        assertSame(a.vignetteBitmap, shown(a.vignetteView));
        a.onProgressChanged(a.vignetteIntensitySeek, 20, true);
        assertEquals(-60, a.vignetteView.intensity);
        // At progress 20 the intensity is -60 and the edge colour black at alpha 153.
        assertEquals(Color.argb(153, 0, 0, 0), a.vignetteView.edgeColor);
        // it shades the snapshot's own pixels only, not its transparent margins
        int srcAtop = ReflectionHelpers.getField(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP), "porterDuffMode");
        assertEquals(srcAtop, (int) ReflectionHelpers.getField(a.vignetteView.vignettePaint.getXfermode(), "porterDuffMode"));
        Bitmap before = ImageEditingActivity.baseBitmap;
        tap(a, R.id.iv_Done);
        assertEquals(View.GONE, a.vignetteView.getVisibility());
        assertNotSame(before, ImageEditingActivity.baseBitmap);
    }

    @Test
    public void overlayListsSetAndClearTheOverlay() {
        ImageEditingActivity a = open(14);
        assertEquals(View.VISIBLE, a.overlayPanel.getVisibility());
        tap(a, R.id.ll_Lens_Flare);
        assertEquals(View.VISIBLE, a.lensFlareList.getVisibility());
        // Opening a sub-list hides the overlay tool's main row until layCloseOverlay brings it
        // back.
        assertEquals(View.GONE, a.overlayMainPanel.getVisibility());
        click(a.lensFlareList, 2);
        assertEquals(R.drawable.lens3, resId(a.overlayImage));
        tap(a, R.id.ll_Grunge);
        click(a.grungeList, 0);
        assertEquals(R.drawable.text1, resId(a.overlayImage));
        tap(a, R.id.ll_None);
        // None sets the transparent colour resource rather than clearing the drawable.
        assertEquals(android.R.color.transparent, resId(a.overlayImage));
        tap(a, R.id.layCloseOverlay);
        assertEquals(View.VISIBLE, a.overlayMainPanel.getVisibility());
        tap(a, R.id.iv_Back);
        assertEquals(View.GONE, a.overlayPanel.getVisibility());
        // Another tool's Done keeps the overlay a layer of its own, out of the photo.
        click(a.lensFlareList, 2);
        int corner = ImageEditingActivity.baseBitmap.getPixel(0, 0);
        click(a.toolList, 5);
        tap(a, R.id.iv_Done);
        // The base's corner pixel is unchanged after the adjust tool's Done, so the overlay must
        // stay a separate visible view and not be drawn into the base.
        assertEquals(corner, ImageEditingActivity.baseBitmap.getPixel(0, 0));
        assertEquals(View.VISIBLE, a.overlayImage.getVisibility());
    }

    @Test
    public void brushDrawsWithChosenStyleColorSizeAndErases() {
        ImageEditingActivity a = open(15);
        // The brush view is added to the main image container, so its strokes sit over the photo.
        assertSame(a.mainImageContainer, a.brushView.getParent());
        tap(a, R.id.tv_B_Style);
        click(a.styleList, 2);
        click(a.colorList, 4);
        click(a.sizeList, 5);
        // Style position 2 gives mode 3, the mode being one more than the position.
        assertEquals(3, a.brushView.brushMode);
        assertEquals(a.getResources().getColor(R.color.b_color_5), a.brushView.innerPaint.getColor());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, a.getResources().getDisplayMetrics());
        // Size position 5 gives an outer stroke of 25 dp in pixels.
        assertEquals(px, a.brushView.outerPaint.getStrokeWidth(), 1e-3f);
        touch(a.brushView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(a.brushView, MotionEvent.ACTION_MOVE, 25, 25);
        touch(a.brushView, MotionEvent.ACTION_UP, 25, 25);
        // One down, move and up makes one path on the undo list.
        assertEquals(1, a.brushView.undoPaths.size());
        tap(a, R.id.tv_B_Eraser);
        assertTrue(a.brushView.erasing);
        tap(a, R.id.iv_Brush_Clear);
        tap(a, R.id.iv_Done);
        // Done detaches the brush view from its parent, so it no longer takes touches.
        assertNull(a.brushView.getParent());
    }
}
