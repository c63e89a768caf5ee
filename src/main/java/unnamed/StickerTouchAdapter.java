/*
 * Base touch listener that sets the sticker view's action type to the value the subclass returns
 * from getActionType when a touch ends. Touch down and move are ignored.
 */
package unnamed;

import android.view.MotionEvent;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;

public abstract class StickerTouchAdapter implements StickerTouchListener {
    
    public abstract int getActionType();
    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.setActionType(getActionType());
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {

    }


}
