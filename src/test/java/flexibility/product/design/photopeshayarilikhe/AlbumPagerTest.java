/*
 * Robolectric tests that reach the album grid from the home screen and its full-screen pager from
 * a tap on the grid, with PNGs written into the album folder beforehand. openAlbum, tap,
 * openPagerOnSecond and deleteDialog each build on the step before, and albumController keeps the
 * last album so a test can pause and resume it and see the folder read again. The tests cover the
 * empty view, the "pos" extra that carries the tapped index as a string, paging, sharing through
 * the FileProvider, deleting with confirm and with cancel, and the start page across recreation.
 */
package flexibility.product.design.photopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import flexibility.product.design.photopeshayarilikhe.ui.MyAlbumActivity;
import flexibility.product.design.photopeshayarilikhe.ui.SplashActivity;
import flexibility.product.design.photopeshayarilikhe.ui.ViewPagerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * My Creation's album grid and its pager (jobs 6 and 7), reached from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumPagerTest {

    static File albumDir() {
        // The app_name string under the external storage root; EditorShellTest checks that saved
        // images land in this same folder.
        return new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** The album that openAlbum last opened. */
    static ActivityController<MyAlbumActivity> albumController;

    /** Home → My Creation, with the given number of saved images in the album folder. */
    static MyAlbumActivity openAlbum(int images) {
        // startSplash runs first so that storage is mounted and the permissions are granted before
        // any PNG is written.
        SplashActivity splash = AppFlow.startSplash();
        for (int i = 0; i < images; i++) {
            // Each image is 40 x 40 and named saved0.png, saved1.png and so on, so the names stay
            // distinct within one call.
            AppFlow.writePng(new File(albumDir(), "saved" + i + ".png"), 40, 40, Color.RED);
        }
        splash.findViewById(R.id.ll_Mycreation).performClick();
        // The click only records the intent on the shadow; the test builds the album activity from
        // that intent itself.
        Intent album = shadowOf(splash).getNextStartedActivity();
        // Kept in the static field so a test can later pause and resume this same album instance.
        albumController = Robolectric.buildActivity(MyAlbumActivity.class, album).setup().visible();
        AppFlow.idle();
        return albumController.get();
    }

    /** A finger tap on the grid's cell, through the grid's touch handling. */
    static void tap(RecyclerView grid, View cell) {
        // getLeft and getTop are relative to the grid, which is the frame the grid's touch events
        // use, so this is the cell's center as the grid sees it.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and then up 50 ms later, both sent to the grid rather than to the cell, so the
        // grid's own touch handling decides that this is a tap; performClick on the cell would
        // bypass it.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Two saved images → the grid's second cell → the pager that cell opens. */
    static ActivityController<ViewPagerActivity> openPagerOnSecond() {
        MyAlbumActivity album = openAlbum(2);
        // Child 1 is the second cell, so the pager should start on index 1.
        tap(album.recyclerView, album.recyclerView.getChildAt(1));
        Intent pager = shadowOf(album).getNextStartedActivity();
        ActivityController<ViewPagerActivity> controller = Robolectric.buildActivity(ViewPagerActivity.class, pager).setup().visible();
        AppFlow.idle();
        return controller;
    }

    static AlertDialog deleteDialog(ViewPagerActivity pager) {
        // clickMenuItem calls the activity's options-item handling directly, without opening a
        // menu.
        shadowOf(pager).clickMenuItem(R.id.menu_delete);
        AppFlow.idle();
        // The latest dialog shown is taken to be the delete confirmation.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        MyAlbumActivity album = openAlbum(0);
        assertEquals(View.VISIBLE, album.findViewById(R.id.ll_nofav).getVisibility());
        // With an empty folder, no adapter is set on the grid at all.
        assertNull(album.recyclerView.getAdapter());
        // An image saved meanwhile fills the grid on return, and the empty view goes.
        AppFlow.writePng(new File(albumDir(), "saved.png"), 40, 40, Color.RED);
        // Pausing and resuming makes the album read the folder again, which picks up the file
        // written meanwhile.
        albumController.pause().resume();
        assertEquals(View.GONE, album.findViewById(R.id.ll_nofav).getVisibility());
        assertEquals(1, album.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void savedImagesFillTheGridAndATapOpensThePagerThere() {
        MyAlbumActivity album = openAlbum(2);
        assertEquals(View.GONE, album.findViewById(R.id.ll_nofav).getVisibility());
        assertEquals(2, album.recyclerView.getChildCount());
        tap(album.recyclerView, album.recyclerView.getChildAt(1));
        Intent pager = shadowOf(album).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), pager.getComponent().getClassName());
        // The tapped index travels as the string "1", not as an int extra.
        assertEquals("1", pager.getStringExtra("pos"));
    }

    @Test
    public void pagerPagesThumbnailsShareAndDelete() {
        ViewPagerActivity pager = openPagerOnSecond().get();
        assertEquals(1, pager.viewPager.getCurrentItem());
        // The thumbnail strip holds one child per image.
        assertEquals(2, pager.imageContainer.getChildCount());
        pager.prevButton.performClick();
        assertEquals(0, pager.viewPager.getCurrentItem());
        pager.nextButton.performClick();
        assertEquals(1, pager.viewPager.getCurrentItem());
        // A tap on thumbnail 0 moves the pager back to page 0.
        pager.imageContainer.getChildAt(0).findViewById(R.id.img_thumb).performClick();
        assertEquals(0, pager.viewPager.getCurrentItem());

        shadowOf(pager).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected URI comes from FileProvider itself, with this authority, so it matches
        // whatever path FileProvider's roots produce for the file.
        String authority = pager.getPackageName() + ".my.package.name.provider";
        assertEquals(FileProvider.getUriForFile(pager, authority, new File(pager.imagePaths.get(0))),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Both paths are read before the delete, because imagePaths changes once the image is
        // gone.
        String deleted = pager.imagePaths.get(0), kept = pager.imagePaths.get(1);
        deleteDialog(pager).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertFalse(new File(deleted).exists());
        assertEquals(1, pager.pagerAdapter.getCount());
        assertEquals(1, pager.imageContainer.getChildCount());
        // The static path array of the album is updated too, so the album shows only the kept
        // image when it resumes.
        assertEquals(kept, MyAlbumActivity.imagePaths[0]);
        assertEquals(1, MyAlbumActivity.imagePaths.length);
        // No page still shows the deleted image.
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            // Every page fragment still alive is checked, not just the one in view, so a cached
            // page cannot keep showing the deleted image.
            assertEquals(kept, ((ViewPagerActivity.ImageFragment) page).imageSource);
        }

        // Deleting the last image closes the pager; the album shows its empty view on return.
        deleteDialog(pager).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        // The second delete removes the last image, which finishes the pager.
        assertTrue(pager.isFinishing());
        albumController.pause().resume();
        assertEquals(View.VISIBLE, albumController.get().findViewById(R.id.ll_nofav).getVisibility());
        assertNull(albumController.get().recyclerView.getAdapter());
    }

    @Test
    public void cancelKeepsTheImage() {
        ViewPagerActivity pager = openPagerOnSecond().get();
        AlertDialog dialog = deleteDialog(pager);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppFlow.idle();
        assertFalse(dialog.isShowing());
        assertTrue(new File(pager.imagePaths.get(1)).exists());
        assertEquals(2, pager.pagerAdapter.getCount());
    }

    /** "pos" is parsed as the start page, clamped to the pages there are, and kept across recreation. */
    @Test
    public void startPageComesFromPosAndSurvivesRecreation() {
        openAlbum(2);
        // Two images give pages 0 and 1, so "7" is clamped to page 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class).putExtra("pos", "7");
        ActivityController<ViewPagerActivity> controller = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup();
        assertEquals(1, controller.get().viewPager.getCurrentItem());
        // Moving back to page 0 before recreating shows the page is restored; reading "pos" again
        // would give page 1.
        controller.get().prevButton.performClick();
        controller.recreate();
        assertEquals(0, controller.get().viewPager.getCurrentItem());
    }
}
