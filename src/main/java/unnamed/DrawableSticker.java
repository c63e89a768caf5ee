/*
 * Sticker backed by a Drawable. Its size is the drawable's intrinsic size, and its placement comes
 * from applyTransform.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its intrinsic size: the picked pictures and the StickerView's
 * icons.
 */
public class DrawableSticker extends StickerObject {
    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep applyTransform's changes to the canvas from reaching whatever is
        // drawn after this sticker.
        canvas.save();
        applyTransform(canvas);
        // The bounds start at the origin, and the canvas transform moves them into place. A
        // drawable with no intrinsic size reports -1, which gives empty bounds.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }
}
