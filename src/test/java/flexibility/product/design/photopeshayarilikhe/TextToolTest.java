/*
 * Exercises the editor's three text tools at tool-list positions 6, 7 and 8 by touching real keys.
 * press finds a key on the current keyboard page by its first code and sends DOWN, then UP, at the
 * key's center. page turns a Keyboard into the string of its first codes, so the page on screen
 * can be compared with one freshly inflated from its XML. Each test opens a 60×60 editor with one
 * tool, types, sets font, color or gravity, taps Done and checks the stickers on stickerView.
 * StickerToolTest reuses touch.
 */
package flexibility.product.design.photopeshayarilikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StickerObject;
import unnamed.TextSticker;

/**
 * Job 14: the three text tools of the editor's bottom list, their keyboards, font and color grids,
 * alignment, and the text stickers Done adds or replaces.
 */
@RunWith(RobolectricTestRunner.class)
public class TextToolTest {
    /**
     * Tool-list positions passed to performItemClick, which gets the same value as both position
     * and id.
     */
    static final int GUJARATI = 6;
    static final int HINDI = 7;
    static final int ENGLISH = 8;

    static ImageEditingActivity open(int tool) {
        ImageEditingActivity a = AppFlow.openEditor(60, 60);
        a.toolList.performItemClick(null, tool, tool);
        AppFlow.idle();
        return a;
    }

    /** Touches the key of the shown keyboard page whose first code is code, as a finger does. */
    static void press(ImageEditingActivity a, int code) {
        // Only the page now set on keyboardView is searched, so a code that sits on the other page
        // ends in the AssertionError below.
        for (Keyboard.Key k : a.keyboardView.getKeyboard().getKeys()) {
            if (k.codes[0] == code) {
                // Key x and y are measured inside the keyboard's padding, so the padding is added
                // to land on the key's center; the UP follows 50 ms later.
                float x = a.keyboardView.getPaddingLeft() + k.x + k.width / 2f;
                float y = a.keyboardView.getPaddingTop() + k.y + k.height / 2f;
                touch(a.keyboardView, MotionEvent.ACTION_DOWN, x, y, 0);
                touch(a.keyboardView, MotionEvent.ACTION_UP, x, y, 50);
                AppFlow.idle();
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /**
     * after offsets the event time from the shared down time, which lets callers space several
     * events into one gesture; the event is recycled after dispatch because obtain hands it out
     * from a pool.
     */
    static void touch(View v, int action, float x, float y, long after) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now + after, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View v) {
        v.performClick();
        AppFlow.idle();
    }

    /** The first key codes of a page, which tell the pages apart. */
    static String page(Keyboard keyboard) {
        StringBuilder codes = new StringBuilder();
        for (Keyboard.Key k : keyboard.getKeys()) {
            codes.append(k.codes[0]).append(' ');
        }
        return codes.toString();
    }

    /**
     * Inflates a page from its XML only to compare its codes; it is never shown.
     */
    static String page(ImageEditingActivity a, int xml) {
        return page(new Keyboard(a, xml));
    }

    static String editText(ImageEditingActivity a) {
        return a.editText.getText().toString();
    }

    @Test
    public void hindiTextWithFontColorAndAlignmentBecomesSticker() {
        ImageEditingActivity a = open(HINDI);
        assertEquals(View.VISIBLE, a.textLayoutTab.getVisibility());
        assertEquals(View.VISIBLE, a.keyboardView.getVisibility());
        // The Hindi tool opens on kbd_hin1.
        assertEquals(page(a, R.xml.kbd_hin1), page(a.keyboardView.getKeyboard()));

        press(a, 'क');
        press(a, 'ख');
        // -106 switches to page 2, which holds न; press would throw if न were not there.
        press(a, -106);
        assertEquals(page(a, R.xml.kbd_hin2), page(a.keyboardView.getKeyboard()));
        press(a, 'न');
        assertEquals("कखन", editText(a));
        // Code 67 deletes the last character, taking कखन back to कख.
        press(a, 67);
        assertEquals("कख", editText(a));

        tap(a.findViewById(R.id.iv_fontstyle));
        assertEquals(View.VISIBLE, a.fontListPanel.getVisibility());
        // Picking font 0 sets selectedTypeface and applies it to the typing field at once.
        a.fontGrid.performItemClick(a.fontGrid.getChildAt(0), 0, 0);
        assertNotNull(a.selectedTypeface);
        assertSame(a.selectedTypeface, a.editText.getTypeface());

        tap(a.findViewById(R.id.iv_color));
        assertEquals(View.VISIBLE, a.colorListPanel.getVisibility());
        // The expected color comes from the same palette the grid shows, so grid position 5 maps
        // to palette entry 5.
        int color = (Integer) ImageEditingActivity.buildColorPalette().get(5);
        a.colorGrid.performItemClick(null, 5, 5);
        assertEquals(color, a.editText.getCurrentTextColor());

        // One tap from the default center gives right, as in the cycle test below.
        tap(a.gravityButton);
        assertEquals(Gravity.RIGHT, a.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // Done builds a TextSticker from the text, typeface and color, then hides the panel and
        // empties the field.
        tap(a.findViewById(R.id.iv_done));
        assertEquals(1, a.stickerView.stickers.size());
        TextSticker sticker = (TextSticker) a.stickerView.stickers.get(0);
        assertEquals("कख", sticker.getText());
        assertSame(a.selectedTypeface, sticker.getTypeface());
        assertEquals(color, sticker.getTextColor());
        assertEquals(View.GONE, a.textLayoutTab.getVisibility());
        assertEquals("", editText(a));
    }

    @Test
    public void gujaratiFallsBackToSystemKeyboardAndEnglishUsesEngFonts() {
        // Robolectric's canvas draws no glyph, so the app finds Gujarati undrawable.
        ImageEditingActivity a = open(GUJARATI);
        assertEquals("Gujarati keyboard is not supported by your device",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With no custom keyboard the panel stays open for the system keyboard, so the test sets
        // the text on editText directly.
        assertEquals(View.GONE, a.keyboardView.getVisibility());
        assertEquals(View.VISIBLE, a.textLayoutTab.getVisibility());
        // its font grid holds only fonts that draw Gujarati
        assertEquals(Arrays.asList("padmaa.ttf"), a.fontNames);
        a.editText.setText("ગુજરાતી");
        tap(a.findViewById(R.id.iv_done));
        assertEquals("ગુજરાતી", ((TextSticker) a.stickerView.stickers.get(0)).getText());

        // Switching tools reloads the font list from the eng category; English shows no custom
        // keyboard either.
        a.toolList.performItemClick(null, ENGLISH, ENGLISH);
        AppFlow.idle();
        assertEquals(View.GONE, a.keyboardView.getVisibility());
        assertEquals("eng", a.currentFontCategory);
        assertEquals("eng1.ttf", a.fontNames.get(0));
        tap(a.findViewById(R.id.iv_fontstyle));
        a.fontGrid.performItemClick(a.fontGrid.getChildAt(0), 0, 0);
        a.editText.setText("Hello");
        tap(a.findViewById(R.id.iv_done));
        assertEquals(2, a.stickerView.stickers.size());
        assertEquals("Hello", ((TextSticker) a.stickerView.stickers.get(1)).getText());
        assertSame(a.selectedTypeface, ((TextSticker) a.stickerView.stickers.get(1)).getTypeface());
    }

    /** Double tap on a text sticker, new text, Done: the sticker is replaced in place; the next Done adds. */
    @Test
    public void editingTextStickerReplacesItThenDoneAddsAgain() {
        ImageEditingActivity a = open(ENGLISH);
        a.editText.setText("old");
        tap(a.findViewById(R.id.iv_done));
        StickerView view = a.stickerView;
        StickerObject old = view.stickers.get(0);
        float cx = old.getCenter().x;
        float cy = old.getCenter().y;
        // Two taps 120 ms apart, each 40 ms long, make a double tap on the sticker's center, which
        // opens the panel filled with that sticker's text.
        touch(view, MotionEvent.ACTION_DOWN, cx, cy, 0);
        touch(view, MotionEvent.ACTION_UP, cx, cy, 40);
        touch(view, MotionEvent.ACTION_DOWN, cx, cy, 120);
        touch(view, MotionEvent.ACTION_UP, cx, cy, 160);
        assertEquals(View.VISIBLE, a.textLayoutTab.getVisibility());
        assertEquals("old", editText(a));

        a.editText.setText("older text");
        tap(a.findViewById(R.id.iv_done));
        assertEquals(1, view.stickers.size());
        TextSticker replaced = (TextSticker) view.stickers.get(0);
        // Done after an edit puts a new sticker in the old one's place instead of changing the old
        // one, keeping its center and scale.
        assertNotSame(old, replaced);
        assertEquals("older text", replaced.getText());
        assertEquals(cx, replaced.getCenter().x, 0.01f);
        assertEquals(cy, replaced.getCenter().y, 0.01f);
        float[] oldM = new float[9];
        float[] newM = new float[9];
        old.matrix.getValues(oldM);
        replaced.matrix.getValues(newM);
        // Entry 0 of the 3×3 values is Matrix.MSCALE_X, so equal values show that the scale was
        // carried over.
        assertEquals(oldM[0], newM[0], 1e-4f);

        a.editText.setText("second");
        // The replacement happens only once; afterwards Done adds stickers again.
        tap(a.findViewById(R.id.iv_done));
        assertEquals(2, view.stickers.size());
    }

    @Test
    public void emptyTextIsRefusedWithToast() {
        ImageEditingActivity a = open(HINDI);
        // Done with an empty field only toasts; no sticker is added.
        tap(a.findViewById(R.id.iv_done));
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.stickerView.stickers.size());
    }

    /** Gujarati's and Hindi's page 1 key goes to page 2 and page 2's comes back, as KeyboardInputListener maps them. */
    @Test
    public void pageKeysSwitchBetweenEachScriptsTwoPages() {
        ImageEditingActivity a = open(HINDI);
        // Each row holds the page 1 XML, the page 2 XML, the code that goes to page 2 and the code
        // that comes back.
        int[][] table = {
                {R.xml.kbd_hin1, R.xml.kbd_hin2, -106, -107},
                {R.xml.kbd_guj1, R.xml.kbd_guj2, -108, -109}};
        for (int[] row : table) {
            // Setting the page directly lets the Gujarati row run inside the Hindi tool, avoiding
            // the system-keyboard fallback Gujarati takes when opened.
            a.keyboardView.setKeyboard(new Keyboard(a, row[0]));
            press(a, row[2]);
            assertEquals(page(a, row[1]), page(a.keyboardView.getKeyboard()));
            // Fails if both XMLs gave the same codes, since the switch checks would then pass
            // without any switch taking place.
            assertNotEquals(page(a, row[0]), page(a, row[1]));
            press(a, row[3]);
            assertEquals(page(a, row[0]), page(a.keyboardView.getKeyboard()));
        }
    }

    /** A key's text goes in at the cursor, which moves past it; Enter adds a line. */
    @Test
    public void keyTextIsInsertedAtTheCursor() {
        ImageEditingActivity a = open(HINDI);
        press(a, 'क');
        press(a, 'ख');
        // With the cursor after क, ग goes between क and ख, and the cursor ends at 2, just past the
        // inserted text.
        a.editText.setSelection(1);
        press(a, 'ग');
        assertEquals("कगख", editText(a));
        assertEquals(2, a.editText.getSelectionEnd());
        // Code 66 inserts a newline at the cursor, which is at 2 after the last insert.
        press(a, 66);
        assertEquals("कग\nख", editText(a));
    }

    /** The gravity button cycles center → right → left → center. */
    @Test
    public void alignmentCyclesRightLeftCenter() {
        ImageEditingActivity a = open(HINDI);
        // Starting from center, four taps give right, left, center and right again, showing that
        // the cycle wraps.
        int[] expected = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
        for (int gravity : expected) {
            tap(a.gravityButton);
            assertEquals(gravity, a.editText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }
}
