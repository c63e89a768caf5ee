/*
 * Holds a sticker view, a sticker and a target position, so the call to setStickerPosition can be
 * handed off as a Runnable and run later.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;

public class StickerPositionRunnable implements Runnable {
    public final StickerView view;
    public final StickerObject sticker;
    public final int position;

    public StickerPositionRunnable(StickerView view, StickerObject sticker, int position) {
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        view.setStickerPosition(sticker, position);
    }
}
