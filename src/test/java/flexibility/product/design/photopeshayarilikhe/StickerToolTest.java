/*
 * Tests the editor's sticker layer with real touch sequences. addBoomSticker opens the sticker
 * picker from the tool list and picks a set and a grid cell. The picture then sits both in
 * overlayBitmaps and in a DrawableSticker on the StickerView. drag sends one-finger DOWN, MOVE and
 * UP events through TextToolTest.touch, all at one instant. topEdge measures scale from the
 * sticker's mapped corners, and the tests hit the corner icons at those same corner points.
 */
package flexibility.product.design.photopeshayarilikhe;

import static flexibility.product.design.photopeshayarilikhe.TextToolTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DrawableSticker;
import unnamed.StickerObject;
import unnamed.StickerView2;

/**
 * Job 15: the Sticker tool's picker adds a picture sticker, which then moves, scales, flips and
 * deletes through the StickerView's touch and icons.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerToolTest {

    /** Sticker tool → the boom set → the grid's second picture; returns the editor. */
    static ImageEditingActivity addBoomSticker(ImageEditingActivity a) throws Exception {
        // Position 9 of the tool list opens the picker dialog; each idle lets the dialog and grid
        // settle before they are read.
        a.toolList.performItemClick(null, 9, 9);
        AppFlow.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.c2).performClick();
        AppFlow.idle();
        GridView grid = (GridView) picker.findViewById(R.id.gridStickerList);
        // The c2 set fills the grid with three pictures; cell 1, the second, is boom2.png, as the
        // asset check in the first test confirms.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        AppFlow.idle();
        // Picking a picture closes the picker, so a dialog still showing means the pick was not
        // taken.
        assertFalse(picker.isShowing());
        return a;
    }

    /** A tap or a drag of one finger from x, y to x2, y2. */
    static void drag(StickerView v, float x, float y, float x2, float y2) {
        touch(v, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(v, MotionEvent.ACTION_MOVE, x2, y2, 0);
        touch(v, MotionEvent.ACTION_UP, x2, y2, 0);
    }

    /** The on-screen length of the sticker's top edge. */
    static float topEdge(StickerObject s) {
        float[] c = s.getCorners();
        // Corners come as x,y pairs, so c[0..3] are the top-left and top-right points; their
        // distance follows the scale and stays the same under a move or a flip.
        return StickerView.distance(c[0], c[1], c[2], c[3]);
    }

    @Test
    public void pickedStickerMovesScalesFlipsAndDeletes() throws Exception {
        ImageEditingActivity a = AppFlow.openEditor(60, 60);
        // A text sticker is added first, so the picture becomes sticker 1 and the double tap below
        // can show that a picture sticker is not treated as text.
        a.toolList.performItemClick(null, 8, 8); // Text English, so a text sticker is there
        a.editText.setText("text");
        a.findViewById(R.id.iv_done).performClick();
        addBoomSticker(a);
        StickerView view = a.stickerView;
        assertEquals(2, view.stickers.size());
        DrawableSticker sticker = (DrawableSticker) view.stickers.get(1);
        assertSame(a.overlayBitmaps.get(1), ((BitmapDrawable) sticker.drawable).getBitmap());
        assertTrue(a.overlayBitmaps.get(1).sameAs(BitmapFactory.decodeStream(a.getAssets().open("boom/boom2.png"))));
        PointF c = sticker.getCenter();
        // A new sticker is placed at the view's center.
        assertEquals(view.getWidth() / 2f, c.x, 0.01f);
        assertEquals(view.getHeight() / 2f, c.y, 0.01f);
        // A double tap on the picture sticker opens no text panel.
        drag(view, c.x, c.y, c.x, c.y);
        drag(view, c.x, c.y, c.x, c.y);
        assertEquals(View.GONE, a.textLayoutTab.getVisibility());

        // A move shifts the center by exactly the finger's offset, here 30 right and 20 down.
        drag(view, c.x, c.y, c.x + 30, c.y + 20);
        assertEquals(c.x + 30, sticker.getCenter().x, 0.01f);
        assertEquals(c.y + 20, sticker.getCenter().y, 0.01f);

        // The scale icon (bottom-right corner) dragged out to 1.5 times its distance from the center.
        c = sticker.getCenter();
        float edge = topEdge(sticker);
        float[] corners = sticker.getCorners();
        // Example: a corner 20 right and 15 below the center is dragged to 30 right and 22.5
        // below. The scale follows that distance ratio, 1.5, about a fixed center, so the top edge
        // grows 1.5 times and the center x stays put.
        drag(view, corners[6], corners[7], c.x + 1.5f * (corners[6] - c.x), c.y + 1.5f * (corners[7] - c.y));
        assertEquals(1.5f * edge, topEdge(sticker), 0.01f);
        assertEquals(c.x, sticker.getCenter().x, 0.01f);

        // The flip icon (top-right corner).
        corners = sticker.getCorners();
        drag(view, corners[2], corners[3], corners[2], corners[3]);
        assertTrue(sticker.flipped);
        // The flip mirrors the sticker without changing its size.
        assertEquals(1.5f * edge, topEdge(sticker), 0.01f);

        // The delete icon (top-left corner).
        drag(view, corners[0], corners[1], corners[0], corners[1]);
        assertEquals(1, view.stickers.size());
        // Deleting the selected sticker also clears the selection.
        assertNull(view.handlingSticker);
    }

    /** The locked view keeps a dragged sticker's center on the view; a tap beside it deselects. */
    @Test
    public void dragStopsAtTheEdgeAndTapOutsideDeselects() throws Exception {
        ImageEditingActivity a = addBoomSticker(AppFlow.openEditor(60, 60));
        StickerView view = a.stickerView;
        StickerObject sticker = view.stickers.get(0);
        PointF c = sticker.getCenter();
        // A drag of 1000 to the right would leave the view; the locked view stops the center at
        // the right edge, so x equals the view width.
        drag(view, c.x, c.y, c.x + 1000, c.y);
        assertEquals(view.getWidth(), sticker.getCenter().x, 0.01f);
        // A tap at (2, 2) is away from the centered sticker, so it only clears handlingSticker and
        // removes nothing.
        drag(view, 2, 2, 2, 2);
        assertNull(view.handlingSticker);
        assertEquals(1, view.stickers.size());
        // The movable sticker view is made on the editor and loads its handle icons there.
        StickerView2 movable = new StickerView2(a) {
        };
        movable.bitmap = a.overlayBitmaps.get(0);
        movable.viewSize = view.getWidth();
        // The test sets bitmap and viewSize before calling initScaleAndIcons; a positive
        // deleteIconWidth shows that the icons were loaded.
        movable.initScaleAndIcons();
        assertTrue(movable.deleteIconWidth > 0);
    }
}
