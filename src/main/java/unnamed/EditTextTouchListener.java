/*
 * Touch handler for an EditText that passes its stored position to the activity on every touch
 * event and, when the finger lifts, places the cursor at the touched character itself.
 */
package unnamed;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class EditTextTouchListener implements View.OnTouchListener{

    public final ImageEditingActivity activity;
    public final int position;

    public EditTextTouchListener(ImageEditingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every action of the gesture, not only ACTION_UP.
        activity.setKeyboardMode(position);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            EditText test = (EditText) v;
            Layout layout = test.getLayout();
            // The edit text's scroll offsets are added so a touch on a scrolled field maps to the
            // right line and character in the layout.
            float x = event.getX() + ImageEditingActivity.getEditText(activity).getScrollX();

            float y = event.getY() + ImageEditingActivity.getEditText(activity).getScrollY();

            int line = layout.getLineForVertical((int) y);

            int offset = layout.getOffsetForHorizontal(line, x);
            // Offset 0 leaves the selection as it was; otherwise the cursor goes to offset when x
            // is past the first line's right edge, else one character earlier.
            if (offset > 0) {
                if (x > layout.getLineMax(0)) {
                    ImageEditingActivity.getEditText(activity).setSelection(offset);
                } else{
                    ImageEditingActivity.getEditText(activity).setSelection(offset - 1);
                }


            }

            ImageEditingActivity.getEditText(activity).setCursorVisible(true);

        }

        // Returning true consumes every event, so the EditText's own touch handling does not run
        // and the selection set here stays.
        return true;
    }
}
