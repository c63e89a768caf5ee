package unnamed;

import android.graphics.Canvas;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class AnimatedPoint {
    public final float originX;
    public final float originY;

    public AnimatedPoint(float x, float y) {
        this.originX = x;
        this.originY = y;
    }

    // Draws the next of the four brush bitmaps in turn at this point.
    public void drawFrame(Canvas canvas) {
        // MagicBrushView.brushIndex is one shared static counter, so all points advance the same
        // sequence. A value outside 0 to 3 draws nothing, and this branch never resets it.
        int i = MagicBrushView.brushIndex;
        if (i == 0) {
            MagicBrushView.brushIndex = 1;
            canvas.drawBitmap(ImageEditingActivity.brushBitmapLarge, this.originX, this.originY, null);
            delayFrame(10);
        } else if (i == 1) {
            MagicBrushView.brushIndex = 2;
            delayFrame(10);
            canvas.drawBitmap(ImageEditingActivity.brushBitmapSmall, this.originX, this.originY, null);
        } else if (i == 2) {
            MagicBrushView.brushIndex = 3;
            delayFrame(10);
            canvas.drawBitmap(ImageEditingActivity.brushBitmapMedium, this.originX, this.originY, null);
        } else if (i != 3) {
            Runtime.getRuntime().gc();
        } else {
            MagicBrushView.brushIndex = 0;
            delayFrame(10);
            canvas.drawBitmap(ImageEditingActivity.brushBitmapTiny, this.originX, this.originY, null);
        }
    }

    public float getX() {
        return this.originX;
    }

    public float getY() {
        return this.originY;
    }

    @Override
    public String toString() {
        return this.originX + ", " + this.originY + ", ";
    }

    public void delayFrame(int i) {
        new Thread(new FrameUpdater(this, i)).start();
    }
}
