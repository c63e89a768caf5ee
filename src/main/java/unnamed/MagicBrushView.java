/*
 * A drawing View that keeps a growing list of AnimatedPoint objects and repaints them all on every
 * invalidate. onTouchEvent adds a point for each DOWN or MOVE event while is_touch is "true".
 * onDraw resets the static brushIndex before each point draws, and AnimatedPoint.drawFrame depends
 * on that reset. Both counters are static, so every instance shares them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

import java.util.ArrayList;

/**
 * The magic brush layer. While touch is on, every finger position adds an AnimatedPoint centered
 * under the finger, and each draw stamps every point with the next of the four brush bitmaps.
 */
public class MagicBrushView extends View {
    /**
     * The stamp AnimatedPoint.drawFrame draws next: 0 large, 1 small, 2 medium, 3 tiny. One
     * counter shared by all points, so neighbouring points get different stamps.
     */
    public static int brushIndex = 0;
    /** Points placed since the activity last reset it. */
    public static int brushCount = 0;
    /** "true" or "false"; the layer follows the finger only when it is "true". */
    public String is_touch = "true";
    public ArrayList<AnimatedPoint> points = new ArrayList<>();

    public MagicBrushView(Context context) {
        super(context);
    }

    public void setIs_touch(String isTouch) {
        this.is_touch = isTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!"true".equals(is_touch)) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Bitmap stamp = ImageEditingActivity.brushBitmapLarge;
            // The offset uses the large bitmap's size, so the static brushBitmapLarge must be
            // loaded before the first touch. A 100 by 100 bitmap touched at (300, 400) gives a
            // point at (250, 350).
            points.add(new AnimatedPoint(event.getX() - stamp.getWidth() / 2f, event.getY() - stamp.getHeight() / 2f));
            brushCount++;
            invalidate();
        }
        // UP and CANCEL also return true, so once the view accepts DOWN it keeps the whole
        // gesture.
        return true;
    }

    /**
     * Every draw starts the cycle afresh, so point k always gets stamp k % 4 and the stamps stay
     * put while the finger adds more.
     */
    @Override
    public void onDraw(Canvas canvas) {
        brushIndex = 0;
        for (AnimatedPoint point : points) {
            point.drawFrame(canvas);
        }
    }
}
