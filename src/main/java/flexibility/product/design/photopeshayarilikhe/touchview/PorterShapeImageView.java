/*
 * Draws a mask shape from a drawable given by the ShaderImageView_siShape styled attribute, as the
 * drawShape step of MaskedImageView. Every constructor calls initAttributes after super, which
 * reads that drawable and creates drawMatrix. For a BitmapDrawable, drawShape first calls
 * fitDrawableToBounds. That method fills drawMatrix and points fitMatrix at it when the bitmap
 * must be scaled and centred, or leaves fitMatrix null. In the null case, and for any other
 * drawable type, the drawable is stretched over the whole target size.
 */
package flexibility.product.design.photopeshayarilikhe.touchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import flexibility.product.design.photopeshayarilikhe.R;

import unnamed.MaskedImageView;

public class PorterShapeImageView extends MaskedImageView {
    public Drawable drawable;
    public Matrix drawMatrix;
    public Matrix fitMatrix;

    public PorterShapeImageView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    /**
     * With no attribute set (the one-argument constructor), drawable stays null and drawShape
     * draws nothing. drawMatrix is always created because fitDrawableToBounds writes into it.
     */
    private void initAttributes(Context context, AttributeSet attributeSet, int i) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ShaderImageView, i, 0);
            this.drawable = obtainStyledAttributes.getDrawable(R.styleable.ShaderImageView_siShape);
            obtainStyledAttributes.recycle();
        }
        this.drawMatrix = new Matrix();
    }

    public PorterShapeImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet, 0);
    }

    public PorterShapeImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(context, attributeSet, i);
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint, int i, int i2) {
        if (this.drawable != null) {
            if (this.drawable instanceof BitmapDrawable) {
                fitDrawableToBounds(i, i2);
                // A null fitMatrix means either the intrinsic size is unknown or it already equals
                // the target size, so the plain bounds path below is used.
                if (this.fitMatrix != null) {
                    // Restoring to the saved count keeps the concatenated matrix from affecting
                    // anything drawn on this canvas afterwards.
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    canvas.concat(this.drawMatrix);
                    this.drawable.draw(canvas);
                    canvas.restoreToCount(saveCount);
                    return;
                }
            }
            this.drawable.setBounds(0, 0, i, i2);
            this.drawable.draw(canvas);
        }
    }

    // Scales the drawable to fit inside the given size, centered, unless it already matches it.
    public final void fitDrawableToBounds(int i, int i2) {
        // Cleared first so that each early return below leaves the no-transform signal that
        // drawShape checks.
        this.fitMatrix = null;
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        // getIntrinsicWidth and getIntrinsicHeight return -1 when there is no intrinsic size, so
        // zero or negative values skip the fit.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || (i == intrinsicWidth && i2 == intrinsicHeight)) {
            return;
        }
        this.drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        // Taking the smaller ratio keeps the whole drawable inside the target. With a 200x100
        // target and a 100x100 bitmap the ratio is min(2, 1) = 1.
        float min = Math.min((float) i / intrinsicWidth, (float) i2 / intrinsicHeight);
        this.drawMatrix.setScale(min, min);
        // Half the leftover space on each axis, rounded by adding 0.5 before the int cast. In the
        // 200x100 example x = (200 - 100) * 0.5 + 0.5 = 50.5, giving 50, and y = 0 * 0.5 + 0.5,
        // giving 0.
        this.drawMatrix.postTranslate((int) (((i - (intrinsicWidth * min)) * 0.5f) + 0.5f), (int) (((i2 - (intrinsicHeight * min)) * 0.5f) + 0.5f));
        this.fitMatrix = this.drawMatrix;
    }
}
