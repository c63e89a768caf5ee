/*
 * A StickerTouchAdapter subclass that reports ACTION_ZOOM_ROTATE as its action type and also
 * pushes that type onto the StickerView on every move event.
 */
package unnamed;

import android.view.MotionEvent;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;

/**
 * The scale icon's listener: the selected sticker zooms and turns about its center with the
 * finger, on every move as well as on release.
 */
public class ScaleStickerListener extends StickerTouchAdapter {
    @Override
    public int getActionType() {
        return StickerView.ACTION_ZOOM_ROTATE;
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.setActionType(getActionType());
    }
}
