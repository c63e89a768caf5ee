/*
 * Press-and-hold listener on the compare button. It toggles the visibility of the activity's
 * compareImage and never changes the image itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Touch listener of the compare button: while it is held, compareImage (the image before the
 * current tool) shows over the preview; on release it hides again.
 */
public class CompareTouchListener implements View.OnTouchListener {
    public final ImageEditingActivity activity;

    public CompareTouchListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is not masked, so a second finger's events carry a pointer index, fall to the
        // default case and leave the visibility as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.compareImage.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel also hides the image, so it doesn't stay up when the gesture is taken away.
            case MotionEvent.ACTION_CANCEL:
                activity.compareImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Returning true for the down event is what brings the later up or cancel to this
        // listener.
        return true;
    }
}
