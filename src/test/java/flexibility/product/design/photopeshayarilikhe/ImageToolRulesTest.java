/*
 * Pins the exact rules under the editor's tools: how the grey preset and Close work, how the blur
 * radius follows its bar, the brush style, colour and size tables, the magic brush's stamp cycle,
 * clearing the frame, and the vignette's reaction to progress. Each test opens a tool with
 * ImageToolsTest.open, which builds an editor on a 60 x 60 image and taps the tool's place in the
 * bottom list, then uses the same click, touch and pixel helpers. Several checks read static
 * state, ImageEditingActivity.baseBitmap and MagicBrushView's brushCount and brushIndex, which are
 * shared across activities and so are set or reset within a test.
 */
package flexibility.product.design.photopeshayarilikhe;

import static flexibility.product.design.photopeshayarilikhe.ImageToolsTest.click;
import static flexibility.product.design.photopeshayarilikhe.ImageToolsTest.matrix;
import static flexibility.product.design.photopeshayarilikhe.ImageToolsTest.open;
import static flexibility.product.design.photopeshayarilikhe.ImageToolsTest.pixels;
import static flexibility.product.design.photopeshayarilikhe.ImageToolsTest.shown;
import static flexibility.product.design.photopeshayarilikhe.ImageToolsTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;
import flexibility.product.design.photopeshayarilikhe.util.Vignette;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AnimatedPoint;
import unnamed.BitmapFilter;
import unnamed.MagicBrushView;

/** The rules the image tools rest on. */
@RunWith(RobolectricTestRunner.class)
public class ImageToolRulesTest {

    @Test
    public void greyPresetAndCloseDropsIt() {
        ImageEditingActivity a = open(3);
        click(a.effectList, 1);
        float[] grey = matrix(a.imageView);
        // A ColorMatrix array holds four rows of five; the red row's first three coefficients
        // equal the green row's, so red and green come out as the same mix of the input channels,
        // as grey does.
        assertArrayEquals(Arrays.copyOfRange(grey, 0, 3), Arrays.copyOfRange(grey, 5, 8), 0f);
        // Close drops the preset and shows the base image again, with the stickers, overlay and
        // frame that the tool hid.
        a.findViewById(R.id.iv_Close).performClick();
        assertNull(a.imageView.getColorFilter());
        assertEquals(ImageEditingActivity.baseBitmap, shown(a.imageView));
        assertEquals(View.VISIBLE, a.stickerContainer.getVisibility());
        assertEquals(View.VISIBLE, a.overlayImage.getVisibility());
        assertEquals(View.VISIBLE, a.frameImage.getVisibility());
    }

    @Test
    public void blurRadiusFollowsTheBarAndBlursNeverStack() {
        // One white pixel among black, radius 1: each of its three neighbours takes a third.
        Bitmap line = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888);
        line.setPixels(new int[]{Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK, Color.BLACK}, 0, 5, 0, 0, 5, 1);
        // A 5 x 1 line with radius 1: pixels 1 and 3 each average themselves, the white pixel and
        // one black, (0 + 255 + 0) / 3 = 85 per channel, while pixel 0 sees no white and stays
        // black.
        int[] blurred = pixels(BitmapFilter.applyBlur(null, line, 1));
        assertEquals(Color.BLACK, blurred[0]);
        assertEquals(Color.rgb(85, 85, 85), blurred[1]);
        assertEquals(Color.rgb(85, 85, 85), blurred[3]);
        // applyBlur must return a new bitmap and leave its source unchanged, and it must accept a
        // null context here.
        assertEquals(Color.WHITE, pixels(line)[2]);

        ImageEditingActivity a = open(11);
        Bitmap base = ImageEditingActivity.baseBitmap;
        int[] original = pixels(base);
        // The blur tool opens at radius 15, and the radius is always the bar's progress plus one,
        // so 24 gives 25 and 3 gives 4 and progress 0 still blurs at radius 1.
        assertEquals(15, a.blurRadius);
        a.blurSeek.setProgress(24);
        assertEquals(25, a.blurRadius);
        a.blurSeek.setProgress(3);
        assertEquals(4, a.blurRadius);
        // The shown blur must be the base blurred at the new radius, not the earlier blur blurred
        // again, and the base pixels must be unchanged.
        assertArrayEquals(pixels(BitmapFilter.applyBlur(a, base, 4)), pixels(shown(a.blurImage)));
        assertArrayEquals(original, pixels(base));
    }

    @Test
    public void brushStyleColorAndSizeTables() {
        ImageEditingActivity a = open(15);
        // Style 5: a white outer stroke, the inner one in the colour and 5 px narrower, also when
        // the colour and size are picked after the style.
        click(a.styleList, 4);
        // List positions count from 0 and brush modes from 1, so position 4 gives mode 5.
        assertEquals(5, a.brushView.brushMode);
        assertEquals(4, a.brushStyleAdapter.selectedPosition);
        click(a.colorList, 14);
        // Colour position 14 maps to b_color_15, one more than the position.
        int color = a.getResources().getColor(R.color.b_color_15);
        assertEquals(color, a.brushView.paintColor);
        assertEquals(color, a.brushView.innerPaint.getColor());
        assertEquals(Color.WHITE, a.brushView.outerPaint.getColor());
        click(a.sizeList, 3);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                a.getResources().getDisplayMetrics()), a.brushView.brushWidth, 1e-3f);
        assertEquals(a.brushView.brushWidth - 5, a.brushView.innerPaint.getStrokeWidth(), 1e-3f);
    }

    @Test
    public void magicBrushResetsAndCyclesItsFourStamps() {
        ImageEditingActivity a = open(4);
        MagicBrushView layer = a.magicBrushView;
        // The touch on the old layer is there to raise brushCount before the brush changes.
        touch(layer, MotionEvent.ACTION_DOWN, 20, 20);
        // A new brush starts the count afresh, on a new layer.
        click(a.magicList, 1);
        // brushCount is static, so without this reset the new brush would carry the old layer's
        // count.
        assertEquals(0, MagicBrushView.brushCount);
        assertTrue(a.magicBrushView != layer);
        layer = a.magicBrushView;
        for (int i = 0; i < 5; i++) {
            touch(layer, MotionEvent.ACTION_MOVE, 10 + 10 * i, 20);
        }
        // Each ACTION_MOVE adds one point and one to the count, so five moves give 5.
        assertEquals(5, MagicBrushView.brushCount);
        // Each draw stamps the points large, small, medium, tiny, large: the cycle ends at 1,
        // and the next draw gives the same stamps.
        Canvas canvas = new Canvas(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
        layer.onDraw(canvas);
        // Five points stamped across a four-stamp cycle end it at 1, as 0, 1, 2, 3, 0 each advance
        // the index once, and a second draw repeats the same stamps.
        assertEquals(1, MagicBrushView.brushIndex);
        layer.onDraw(canvas);
        assertEquals(1, MagicBrushView.brushIndex);
        // brushIndex is static, so the point's own frames are checked from a known start.
        MagicBrushView.brushIndex = 0;
        AnimatedPoint point = new AnimatedPoint(0, 0);
        // drawFrame advances the index by one and wraps after 3: from 0 it gives 1, 2, 3 and back
        // to 0.
        for (int expected : new int[]{1, 2, 3, 0}) {
            point.drawFrame(canvas);
            assertEquals(expected, MagicBrushView.brushIndex);
        }
        // Another tool turns the finger off.
        layer.setIs_touch("false");
        // With touch off, the layer refuses the event and adds no point, so the count of five is
        // unchanged.
        assertFalse(layer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals(5, layer.points.size());
    }

    @Test
    public void framePositionZeroRemovesTheFrame() {
        ImageEditingActivity a = open(10);
        click(a.frameList, 5);
        click(a.frameList, 0);
        // Position 0 is the no-frame entry: it clears the frame image even after a frame was
        // chosen, and it is still marked selected.
        assertNull(a.frameImage.getDrawable());
        assertEquals(0, a.frameAdapter.selectedPosition);
    }

    @Test
    public void vignetteIntensityAndFeatherFollowProgress() {
        ImageEditingActivity a = open(13);
        Vignette v = a.vignetteView;
        a.onProgressChanged(a.vignetteIntensitySeek, 100, true);
        assertEquals(100, v.intensity);
        // At progress 100 the edge colour is opaque white.
        assertEquals(Color.argb(255, 255, 255, 255), v.edgeColor);
        a.onProgressChanged(a.vignetteFeatherSeek, 25, true);
        // The feather is the progress over 100, so 25 gives 0.25.
        assertEquals(0.25f, v.feather, 0f);
        // Changes made from code are ignored.
        a.onProgressChanged(a.vignetteIntensitySeek, 10, false);
        // Only changes with fromUser true reach the vignette, so progress set from code leaves the
        // intensity at 100.
        assertEquals(100, v.intensity);
    }
}
