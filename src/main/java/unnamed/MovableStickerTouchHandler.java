/*
 * Acts as a drawable sticker that also stores an x/y position, a control size and padding, and an
 * index set at construction. It forwards each touch up, down and move event to an optional
 * delegate. Until setTouchListener supplies a delegate, these events have no effect.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;

public class MovableStickerTouchHandler extends DrawableSticker implements StickerTouchListener {
    public float x;
    public float y;
    /**
     * Defaults are 30 for the control size and 10 for the padding; only the size has a getter, and
     * the padding is read as the public field.
     */
    public float controlSize = 30;
    public float controlPadding = 10;

    public StickerTouchListener touchListener;
    /**
     * Starts at 0, but the constructor always overwrites it with the index it is given.
     */
    public int stickerIndex = 0;
    public MovableStickerTouchHandler(Drawable drawable, int index) {
        super(drawable);
        stickerIndex = index;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getControlSize() {
        return controlSize;
    }
    public int getStickerIndex(){
        return stickerIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        // Each of the three handlers checks for null, so an event that arrives before a delegate
        // is set is dropped.
        if(touchListener != null){
            touchListener.onTouchUp(stickerView, motionEvent);
        }


    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        if(touchListener != null){
            touchListener.onTouchDown(stickerView, motionEvent);
        }

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        if(touchListener != null){
            touchListener.onTouchMove(stickerView, motionEvent);
        }
    }
    public void setTouchListener(StickerTouchListener touchListener){
        this.touchListener = touchListener;
    }
}
