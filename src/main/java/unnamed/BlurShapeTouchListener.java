/*
 * Touch listener that moves the view it is set on by changing that view's x and y directly.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the blur tool's sharp shape be dragged: the container follows the finger, keeping the
 * offset it had from the finger when the touch began.
 */
public class BlurShapeTouchListener implements View.OnTouchListener {
    public float offsetX;
    public float offsetY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are on screen and getX is in the parent, but both change by the
                // same amount, so their difference stays fixed. With the view at x 100 and the
                // finger at 300, offsetX is -200; when the finger moves to 350, the view moves to
                // 150.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + offsetX);
                view.setY(event.getRawY() + offsetY);
                break;
            default:
                break;
        }
        // Consuming the down event is what makes the following move events arrive here.
        return true;
    }
}
