/*
 * Touch listener whose only effect is to clear the sticker view's selection when a touch ends.
 * Touch down and move do nothing.
 */
package unnamed;

import android.view.MotionEvent;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;

public class StickerTouchListenerDefault implements StickerTouchListener {
    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.clearSelection();
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {

    }
}
