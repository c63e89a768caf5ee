package flexibility.product.design.photopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DrawableSticker;
import unnamed.StickerObject;

/**
 * Job 15: the Sticker tool's picker adds a picture sticker, which then moves, scales, flips and
 * deletes through the StickerView's touch and icons.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerToolTest {

    /** Sticker tool → the boom set → the grid's second picture; returns the editor. */
    static ImageEditingActivity addBoomSticker() throws Exception {
        ImageEditingActivity a = AppFlow.openEditor(60, 60);
        a.backgroundImage.performItemClick(null, 9, 9);
        AppFlow.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.c2).performClick();
        AppFlow.idle();
        GridView grid = (GridView) picker.findViewById(R.id.gridStickerList);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        AppFlow.idle();
        assertFalse(picker.isShowing());
        return a;
    }

    /** Sends one event with up to two pointers at xy = x0, y0[, x1, y1]. */
    static void touch(StickerView v, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A tap or a drag of one finger from x, y to x2, y2. */
    static void drag(StickerView v, float x, float y, float x2, float y2) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, x2, y2);
        touch(v, MotionEvent.ACTION_UP, x2, y2);
    }

    /** The on-screen length of the sticker's top edge. */
    static float topEdge(StickerObject s) {
        float[] c = s.getCorners();
        return StickerView.distance(c[0], c[1], c[2], c[3]);
    }

    @Test
    public void pickedStickerMovesScalesFlipsAndDeletes() throws Exception {
        ImageEditingActivity a = addBoomSticker();
        StickerView view = a.stickerView;
        assertEquals(1, view.stickers.size());
        DrawableSticker sticker = (DrawableSticker) view.stickers.get(0);
        assertSame(a.overlayBitmaps.get(1), ((BitmapDrawable) sticker.drawable).getBitmap());
        assertTrue(a.overlayBitmaps.get(1).sameAs(BitmapFactory.decodeStream(a.getAssets().open("boom/boom2.png"))));
        PointF c = sticker.getCenter();
        assertEquals(view.getWidth() / 2f, c.x, 0.01f);
        assertEquals(view.getHeight() / 2f, c.y, 0.01f);

        drag(view, c.x, c.y, c.x + 30, c.y + 20);
        assertEquals(c.x + 30, sticker.getCenter().x, 0.01f);
        assertEquals(c.y + 20, sticker.getCenter().y, 0.01f);

        // The scale icon (bottom-right corner) dragged out to 1.5 times its distance from the center.
        c = sticker.getCenter();
        float edge = topEdge(sticker);
        float[] corners = sticker.getCorners();
        drag(view, corners[6], corners[7], c.x + 1.5f * (corners[6] - c.x), c.y + 1.5f * (corners[7] - c.y));
        assertEquals(1.5f * edge, topEdge(sticker), 0.01f);
        assertEquals(c.x, sticker.getCenter().x, 0.01f);

        // The flip icon (top-right corner).
        corners = sticker.getCorners();
        drag(view, corners[2], corners[3], corners[2], corners[3]);
        assertTrue(sticker.flipped);
        assertEquals(1.5f * edge, topEdge(sticker), 0.01f);

        // The delete icon (top-left corner).
        drag(view, corners[0], corners[1], corners[0], corners[1]);
        assertTrue(view.stickers.isEmpty());
        assertNull(view.handlingSticker);
    }

    /** Two fingers twice as far apart and turned a quarter: the sticker doubles and turns 90 degrees. */
    @Test
    public void pinchScalesAndTurnsTheSticker() throws Exception {
        ImageEditingActivity a = addBoomSticker();
        StickerView view = a.stickerView;
        StickerObject sticker = view.stickers.get(0);
        PointF c = sticker.getCenter();
        float edge = topEdge(sticker);
        touch(view, MotionEvent.ACTION_DOWN, c.x - 10, c.y);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c.x - 10, c.y, c.x + 10, c.y);
        touch(view, MotionEvent.ACTION_MOVE, c.x, c.y - 20, c.x, c.y + 20);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c.x, c.y - 20, c.x, c.y + 20);
        touch(view, MotionEvent.ACTION_UP, c.x, c.y - 20);
        assertEquals(2 * edge, topEdge(sticker), 0.01f);
        float[] corners = sticker.getCorners();
        assertEquals(90, StickerView.angle(corners[0], corners[1], corners[2], corners[3]), 0.01f);
        assertEquals(c.x, sticker.getCenter().x, 0.01f);
    }

    /** The locked view keeps a dragged sticker's center on the view; a tap beside it deselects. */
    @Test
    public void dragStopsAtTheEdgeAndTapOutsideDeselects() throws Exception {
        ImageEditingActivity a = addBoomSticker();
        StickerView view = a.stickerView;
        StickerObject sticker = view.stickers.get(0);
        PointF c = sticker.getCenter();
        drag(view, c.x, c.y, c.x + 1000, c.y);
        assertEquals(view.getWidth(), sticker.getCenter().x, 0.01f);
        drag(view, 2, 2, 2, 2);
        assertNull(view.handlingSticker);
        assertEquals(1, view.stickers.size());
    }
}
