/*
 * An abstract ImageView that clips its image to a shape. onDraw opens an offscreen layer, lets the
 * subclass paint the mask into it, opens a second layer composited with SRC_IN and draws the image
 * there, then restores both layers at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image shows only inside the shape its subclass draws in drawShape: the
 * shape is drawn into a layer first, and the image is laid over it with SRC_IN.
 */
public abstract class MaskedImageView extends ImageView {
    public Paint shapePaint;
    public Paint imagePaint;

    public MaskedImageView(Context context) {
        super(context);
        initPaints();
    }

    public MaskedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    public MaskedImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initPaints();
    }

    public final void initPaints() {
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        imagePaint = new Paint();
        // SRC_IN keeps image pixels only where the mask layer has alpha and takes that alpha as
        // its own, so mask edges antialiased by shapePaint give the image soft edges.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /** Draws the mask: whatever is drawn here, in any opaque color, is where the image shows. */
    public abstract void drawShape(Canvas canvas, Paint paint, int width, int height);

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int saveCount = canvas.saveLayer(0, 0, width, height, null);
        drawShape(canvas, shapePaint, width, height);
        canvas.saveLayer(0, 0, width, height, imagePaint);
        super.onDraw(canvas);
        // Popping to saveCount closes both layers. The inner one composites into the mask with
        // SRC_IN, and then the mask layer goes onto the canvas.
        canvas.restoreToCount(saveCount);
    }
}
