package flexibility.product.design.photopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.ui.CropActivity;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;
import flexibility.product.design.photopeshayarilikhe.ui.ShareActivity;
import flexibility.product.design.photopeshayarilikhe.widget.HorizontalListView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.ImageListAdapter;
import unnamed.StatusData;

/** The editor shell: its start, its tool list, Select Image, Status, Save and Back (jobs 8, 9, 22, 23). */
@RunWith(RobolectricTestRunner.class)
public class EditorShellTest {

    private static Bitmap shown(ImageEditingActivity a) {
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
    }

    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void editorStartsWithTheCropAndEachToolOpensFromTheList() {
        ImageEditingActivity a = AppFlow.openEditor(300, 200);
        assertSame(AppUtils.mainBitmap, shown(a));
        assertSame(AppUtils.mainBitmap, ImageEditingActivity.baseBitmap);
        assertEquals(shown(a).getWidth(), shown(a).getHeight());

        // position -> the title it shows and the view it opens
        Object[][] tools = {
                {2, "BG", a.backgroundPanel}, {3, "Effect", a.effectList}, {4, "Magic Brush", a.magicPanel},
                {5, "Adjust", a.adjustPanel}, {10, "Frame", a.frameList}, {11, "Blur", a.blurPanel},
                {12, "HDR", a.hdrPanel}, {13, "Vignette", a.vignettePanel}, {14, "Overlay", a.overlayPanel},
                {15, "Brush", a.brushPanel}};
        for (Object[] tool : tools) {
            a.backgroundImage.performItemClick(null, (Integer) tool[0], (Integer) tool[0]);
            assertEquals(tool[1], a.titleText.getText().toString());
            assertEquals(View.VISIBLE, ((View) tool[2]).getVisibility());
            assertEquals(View.GONE, a.footerLayout.getVisibility());
            a.onBackPressed();
            assertEquals("Image Editor", a.titleText.getText().toString());
        }
        // Effect: compare shows the base image while held
        a.backgroundImage.performItemClick(null, 3, 3);
        touch(a.compareButton, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, a.compareImage.getVisibility());
        touch(a.compareButton, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.GONE, a.compareImage.getVisibility());
        a.onBackPressed();
        // the three text tools open the text panel with their font folder
        String[] folders = {"font", "hindi", "eng"};
        for (int i = 0; i < 3; i++) {
            a.backgroundImage.performItemClick(null, 6 + i, 6 + i);
            assertEquals(View.VISIBLE, a.textLayoutTab.getVisibility());
            assertEquals(folders[i], a.currentFontCategory);
            a.onBackPressed();
        }
        // the dialogs: Select Image, Status, Sticker
        a.backgroundImage.performItemClick(null, 0, 0);
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        a.backgroundImage.performItemClick(null, 1, 1);
        assertTrue(a.statusDialog.isShowing());
        a.statusDialog.dismiss();
        a.backgroundImage.performItemClick(null, 9, 9);
        assertTrue(a.stickerAdapter.getCount() > 0);
    }

    @Test
    public void bottomListLaysOutScrollsAndTapsItsChildren() {
        ImageEditingActivity a = AppFlow.openEditor(100, 100);
        HorizontalListView list = a.backgroundImage;
        frame();
        assertTrue(list.getChildCount() > 1 && list.getChildCount() < 16);
        for (int i = 1; i < list.getChildCount(); i++) {
            assertEquals(list.getChildAt(i - 1).getRight(), list.getChildAt(i).getLeft());
        }
        int width = list.getChildAt(0).getWidth();
        // a drag of two and a half items to the left
        touch(list, MotionEvent.ACTION_DOWN, 3 * width, 10);
        for (int x = 3 * width; x >= width / 2; x -= 10) {
            touch(list, MotionEvent.ACTION_MOVE, x, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        for (int i = 0; i < 4; i++) { // held still before the release: no fling
            frame();
            touch(list, MotionEvent.ACTION_MOVE, width / 2, 10);
        }
        touch(list, MotionEvent.ACTION_UP, width / 2, 10);
        frame();
        System.out.println("DBG w=" + width + " cx=" + list.currentX + " nx=" + list.nextX + " fin=" + list.scroller.isFinished() + " first=" + list.getChildAt(0).getLeft());
        assertEquals(1, list.leftViewPosition);
        // a tap on the first child in view: position 2, the BG tool
        View child = list.getChildAt(0);
        float x = (Math.max(child.getLeft(), 0) + child.getRight()) / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, 10);
        touch(list, MotionEvent.ACTION_UP, x, 10);
        assertEquals(View.VISIBLE, a.backgroundPanel.getVisibility());
    }
}
