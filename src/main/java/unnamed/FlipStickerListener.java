/*
 * Sticker icon listener whose own code only reports ACTION_FLIP to StickerView; the touch handling
 * comes from StickerTouchAdapter.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.sticker.StickerView;

/**
 * The flip icon's listener: releasing it mirrors the selected sticker.
 */
public class FlipStickerListener extends StickerTouchAdapter {
    @Override
    public int getActionType() {
        return StickerView.ACTION_FLIP;
    }
}
