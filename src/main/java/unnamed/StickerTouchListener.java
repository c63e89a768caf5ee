/*
 * Callbacks for touch up, down and move on a sticker view, each given the view and the motion
 * event.
 */
package unnamed;

import android.view.MotionEvent;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;

public interface StickerTouchListener {
    void onTouchUp(StickerView stickerView, MotionEvent motionEvent);

    void onTouchDown(StickerView stickerView, MotionEvent motionEvent);

    void onTouchMove(StickerView stickerView, MotionEvent motionEvent);
}
