/*
 * Robolectric tests of the image editor reached through AppFlow.openEditor, so each test starts
 * from the crop flow's output on a banded PNG. The helpers read the bitmap on screen, advance the
 * main looper by 100 ms for layout and scrolling, and send single raw touches. The tests cover how
 * list positions map to panels and back navigation, the custom horizontal list's layout, scrolling
 * and taps, replacing the base image from the gallery or camera through a crop, the status
 * dialog's rows and their font folders by script, and saving to a time-named PNG together with its
 * failure path.
 */
package flexibility.product.design.photopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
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
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.StatusListAdapter;
import unnamed.StatusData;

/** The editor shell: its start, its tool list, Select Image, Status, Save and Back (jobs 8, 9, 22, 23). */
@RunWith(RobolectricTestRunner.class)
public class EditorShellTest {

    private static Bitmap shown(ImageEditingActivity a) {
        // Assumes the image view holds a BitmapDrawable; any other drawable makes the cast throw.
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
    }

    private static void frame() {
        // Moves the clock forward 100 ms and runs everything due by then, which covers pending
        // layout passes and scroller frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0; each call builds one new
        // event and sends it straight to the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void editorStartsWithTheCropAndEachToolOpensFromTheList() {
        ImageEditingActivity a = AppFlow.openEditor(300, 200);
        // The crop result is both the bitmap shown and the base that the compare view uses.
        assertSame(AppUtils.mainBitmap, shown(a));
        assertSame(AppUtils.mainBitmap, ImageEditingActivity.baseBitmap);
        // The crop flow yields a square image even from a 300 x 200 input.
        assertEquals(shown(a).getWidth(), shown(a).getHeight());

        // position -> the title it shows and the view it opens
        Object[][] tools = {
                {2, "BG", a.backgroundPanel}, {3, "Effect", a.effectList}, {4, "Magic Brush", a.magicPanel},
                {5, "Adjust", a.adjustPanel}, {10, "Frame", a.frameList}, {11, "Blur", a.blurPanel},
                {12, "HDR", a.hdrPanel}, {13, "Vignette", a.vignettePanel}, {14, "Overlay", a.overlayPanel},
                {15, "Brush", a.brushPanel}};
        for (Object[] tool : tools) {
            // performItemClick calls the list's item-click listener directly with a null view, so
            // a position works whether or not its child is on screen.
            a.toolList.performItemClick(null, (Integer) tool[0], (Integer) tool[0]);
            assertEquals(tool[1], a.titleText.getText().toString());
            assertEquals(View.VISIBLE, ((View) tool[2]).getVisibility());
            // The footer is hidden while any tool panel is open, and one back press restores the
            // editor title.
            assertEquals(View.GONE, a.footerLayout.getVisibility());
            a.onBackPressed();
            assertEquals("Image Editor", a.titleText.getText().toString());
        }
        // Effect: compare shows the base image while held
        a.toolList.performItemClick(null, 3, 3);
        // Compare acts only while held: DOWN shows the base image, UP hides it again.
        touch(a.compareButton, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, a.compareImage.getVisibility());
        touch(a.compareButton, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.GONE, a.compareImage.getVisibility());
        a.onBackPressed();
        // the three text tools open the text panel with their font folder
        String[] folders = {"font", "hindi", "eng"};
        for (int i = 0; i < 3; i++) {
            a.toolList.performItemClick(null, 6 + i, 6 + i);
            assertEquals(View.VISIBLE, a.textLayoutTab.getVisibility());
            assertEquals(folders[i], a.currentFontCategory);
            a.onBackPressed();
        }
        // the dialogs: Select Image, Status, Sticker
        a.toolList.performItemClick(null, 0, 0);
        // The Select Image dialog lists three items; the later test clicks them as 0 Take Photo, 1
        // Gallery and 2 Cancel.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        a.toolList.performItemClick(null, 1, 1);
        assertTrue(a.statusDialog.isShowing());
        a.statusDialog.dismiss();
        a.toolList.performItemClick(null, 9, 9);
        // Position 9 fills the sticker adapter rather than opening a panel checked here.
        assertTrue(a.stickerAdapter.getCount() > 0);
    }

    @Test
    public void bottomListLaysOutScrollsAndTapsItsChildren() {
        ImageEditingActivity a = AppFlow.openEditor(100, 100);
        HorizontalListView list = a.toolList;
        // One frame lets the list measure and lay out its first children.
        frame();
        // The editor has positions 0 to 15, so fewer than 16 children means only the items in view
        // are created.
        assertTrue(list.getChildCount() > 1 && list.getChildCount() < 16);
        for (int i = 1; i < list.getChildCount(); i++) {
            // Each child starts exactly where the previous one ends, so there are no gaps or
            // overlaps.
            assertEquals(list.getChildAt(i - 1).getRight(), list.getChildAt(i).getLeft());
        }
        // Every item is taken to be as wide as the first one.
        int width = list.getChildAt(0).getWidth();
        // a drag of two and a half items to the left
        touch(list, MotionEvent.ACTION_DOWN, 3 * width, 10);
        for (int x = 3 * width; x >= width / 2; x -= 10) {
            touch(list, MotionEvent.ACTION_MOVE, x, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        // Four 100 ms frames with the finger held still let the measured velocity fall away, so
        // the release does not start a fling.
        for (int i = 0; i < 4; i++) { // held still before the release: no fling
            frame();
            touch(list, MotionEvent.ACTION_MOVE, width / 2, 10);
        }
        touch(list, MotionEvent.ACTION_UP, width / 2, 10);
        frame();
        // After 2.5 widths of scroll, positions 0 and 1 are fully off the left edge, so the list
        // records 1 there and position 2 becomes the first child, spanning -0.5 to +0.5 widths.
        assertEquals(1, list.leftViewPosition);
        // a tap on the first child in view: position 2, the BG tool
        View child = list.getChildAt(0);
        // The center of the part in view: the left edge at -0.5 widths is clipped to 0, so x lands
        // at 0.25 widths.
        float x = (Math.max(child.getLeft(), 0) + child.getRight()) / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, 10);
        touch(list, MotionEvent.ACTION_UP, x, 10);
        // That tap lands on position 2, so it opens the BG panel.
        assertEquals(View.VISIBLE, a.backgroundPanel.getVisibility());
    }

    @Test
    public void selectImagePicksOrPhotographsThenCropsIntoTheNewBase() throws Exception {
        ImageEditingActivity a = AppFlow.openEditor(300, 200);
        Bitmap oldBase = ImageEditingActivity.baseBitmap;

        a.toolList.performItemClick(null, 0, 0);
        // Item 1 of the dialog is Choose from Gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Choose from Gallery
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 90 x 120 image whose top band is yellow, so a yellow top-left pixel later proves it is
        // the one shown.
        File picked = AppFlow.writePng(new File(a.getCacheDir(), "new.png"), 90, 120, Color.YELLOW);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The media URI is answered with this file's bytes through the content resolver, the way
        // the activity reads a gallery pick.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new FileInputStream(picked));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        Intent cropIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop does not get the picked URI: the picked image is handed over as the temp photo
        // file's path in the "image" extra.
        assertEquals(AppUtils.tempPhotoFile.getPath(), cropIntent.getStringExtra("image"));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        AppFlow.idle();
        crop.findViewById(R.id.buttonDone).performClick();
        // The crop's result is passed back by hand to the activity that started it.
        shadowOf(a).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertNotSame(oldBase, ImageEditingActivity.baseBitmap);
        assertSame(AppUtils.mainBitmap, shown(a));
        // The compare view is updated as well, so it shows the new image too.
        assertSame(AppUtils.mainBitmap, ((BitmapDrawable) a.compareImage.getDrawable()).getBitmap());
        // The yellow top-left pixel shows that the picked image, not the old base, is now on
        // screen.
        assertEquals(Color.YELLOW, shown(a).getPixel(0, 0));

        a.toolList.performItemClick(null, 0, 0);
        // Item 0 is Take Photo.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Take Photo
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes through a content URI from the app's FileProvider, whose path ends in
        // the temp photo file that startSplash set.
        assertEquals(a.getPackageName() + ".my.package.name.provider", output.getAuthority());
        assertTrue(output.getPath().endsWith("/temp_photo1.jpg"));
        // A null result intent, as cameras often return; the activity has to crop the temp file it
        // named.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(AppUtils.tempPhotoFile.getPath(), shadowOf(a).getNextStartedActivity().getStringExtra("image"));

        a.toolList.performItemClick(null, 0, 0);
        // Item 2 is Cancel, which closes the dialog and starts nothing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // Cancel
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void statusRowsCopyShareSendAndOpenTheTextPanel() {
        ImageEditingActivity a = AppFlow.openEditor(60, 60);
        a.toolList.performItemClick(null, 1, 1);
        RecyclerView list = a.statusDialog.findViewById(R.id.list_status);
        frame();
        // One row per entry in StatusData.statuses.
        assertEquals(StatusData.statuses.length, list.getAdapter().getItemCount());
        // the list leaves room for Cancel, which shows whole
        View cancel = a.statusDialog.findViewById(R.id.btnCancel);
        Rect visible = new Rect();
        // Cancel's visible rectangle is as tall as Cancel itself, so the list does not push it off
        // or clip it.
        assertTrue(list.getHeight() > 0 && cancel.getGlobalVisibleRect(visible));
        assertEquals(cancel.getHeight(), visible.height());
        assertTrue(cancel.getHeight() >= cancel.getMinimumHeight());
        // The row has to be scrolled into view and laid out, or findViewHolderForAdapterPosition
        // returns null.
        list.scrollToPosition(10);
        frame();
        StatusListAdapter.RowHolder row = (StatusListAdapter.RowHolder) list.findViewHolderForAdapterPosition(10);
        // Index 10 falls within the Hindi range that statusIndexPicksTheScript checks, 6 to 30.
        String hindi = StatusData.statuses[10];
        assertEquals(hindi, row.textView.getText().toString());

        row.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(hindi, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.whatsappButton.performClick();
        // No com.whatsapp package is installed under Robolectric, so the toast shows and no intent
        // is started.
        assertEquals("Install WhatsApp first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        row.shareButton.performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(hindi, sent.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping the row's text closes the dialog and opens the text panel with that text and the
        // hindi font folder.
        row.textView.performClick();
        assertFalse(a.statusDialog.isShowing());
        assertEquals(View.VISIBLE, a.textLayoutTab.getVisibility());
        assertEquals(hindi, a.editText.getText().toString());
        assertEquals("hindi", a.currentFontCategory);
        // its font grid is the hindi folder's, and a tap loads that font
        a.findViewById(R.id.iv_fontstyle).performClick();
        frame();
        // The first cell of the font grid is tapped; the loaded typeface becomes both the selected
        // one and the edit field's.
        a.fontGrid.performItemClick(a.fontGrid.getChildAt(0), 0, 0);
        assertNotNull(a.selectedTypeface);
        assertSame(a.selectedTypeface, a.editText.getTypeface());

        a.toolList.performItemClick(null, 1, 1);
        // Cancel in the status dialog only closes it.
        a.statusDialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(a.statusDialog.isShowing());
    }

    @Test
    public void statusIndexPicksTheScript() {
        ImageEditingActivity a = AppFlow.openEditor(60, 60);
        // Indexes at each range edge: 0 and 5 use font, 6 and 30 use hindi, 31 and the last use
        // eng.
        int[] index = {0, 5, 6, 30, 31, StatusData.statuses.length - 1};
        String[] folder = {"font", "font", "hindi", "hindi", "eng", "eng"};
        for (int i = 0; i < index.length; i++) {
            a.toolList.performItemClick(null, 1, 1);
            // onItemAction is what a row tap triggers; it is called directly after the dialog has
            // been opened.
            a.onItemAction(index[i], StatusData.statuses[index[i]]);
            assertEquals(folder[i], a.currentFontCategory);
            // only the Hindi range shows the app's own keyboard (Gujarati cannot be drawn here)
            assertEquals(folder[i].equals("hindi") ? View.VISIBLE : View.GONE, a.keyboardView.getVisibility());
            assertEquals(StatusData.statuses[index[i]], a.editText.getText().toString());
        }
    }

    /**
     * The picture holder is captured and trimmed to the photo as drawn (Robolectric's default
     * graphics draw a bitmap at its own size at the view's top left), not the editor screen.
     */
    @Test
    public void saveWritesThePictureAsATimeNamedPngAndOpensShare() throws Exception {
        ImageEditingActivity a = AppFlow.openEditor(60, 60);
        // A fresh ARGB_8888 bitmap is fully transparent, and trimming leaves nothing, so the
        // result is null.
        assertNull(a.trimTransparent(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        Bitmap photo = shown(a);
        // The save finishes off the main thread, so the loop sleeps and idles up to 200 times 10
        // ms, about 2 seconds, until an activity is started.
        a.saveButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            AppFlow.idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        File written = new File(next.getStringExtra(AppUtils.pathKey));
        assertEquals(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name)), written.getParentFile());
        // Eight digits, an underscore, six digits, then .png.
        assertTrue(written.getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(written.getPath());
        // The saved size equals the photo's, so the capture was trimmed to the photo; the top-left
        // and bottom-left pixels, in the red and blue bands, match as well.
        assertEquals(photo.getWidth(), saved.getWidth());
        assertEquals(photo.getHeight(), saved.getHeight());
        assertEquals(photo.getPixel(0, 0), saved.getPixel(0, 0));
        assertEquals(photo.getPixel(0, photo.getHeight() - 1), saved.getPixel(0, saved.getHeight() - 1));

        // When the folder can't be written (a plain file stands in its place), no path is kept,
        // no share screen opens, and a toast says so.
        written.delete();
        // The album folder is replaced by a plain file of the same name, so the save cannot write
        // into it.
        assertTrue(written.getParentFile().delete() && written.getParentFile().createNewFile());
        AppUtils.pendingText = "";
        a.saveButton.performClick();
        // Here the wait ends when the progress dialog closes, because no activity will be started.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            AppFlow.idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", AppUtils.pendingText);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheTextPanelThenTheToolThenTheEditor() {
        ImageEditingActivity a = AppFlow.openEditor(60, 60);
        a.toolList.performItemClick(null, 7, 7); // Text Hindi
        // Frame is opened while the text panel is still showing, which gives two layers for back
        // to close.
        a.toolList.performItemClick(null, 10, 10); // Frame, opened under it
        // The first back closes only the text panel and leaves the Frame list open.
        a.backButton.performClick();
        assertEquals(View.GONE, a.textLayoutTab.getVisibility());
        assertEquals(View.VISIBLE, a.frameList.getVisibility());
        a.backButton.performClick();
        assertEquals(View.GONE, a.frameList.getVisibility());
        assertEquals(View.VISIBLE, a.footerLayout.getVisibility());
        assertEquals("Image Editor", a.titleText.getText().toString());
        assertFalse(a.isFinishing());
        // With no panel left open, back finishes the editor.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
