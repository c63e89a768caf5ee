/*
 * Draws the ImageView's image, then paints a radial gradient over it with SRC_ATOP inside an
 * offscreen layer. The setters store a value and call updateVignette, which works out edgeColor
 * and asks for a redraw. buildShader runs on every onDraw, so the gradient follows the image's
 * current bounds, position and feather. Intensity, feather and position survive a save and restore
 * through SavedState; the display type does not.
 */
package flexibility.product.design.photopeshayarilikhe.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.DisplayTypes;
import unnamed.VignetteParcelCreator;
import unnamed.VignetteSwitchMap;

/**
 * An ImageView that draws a vignette over its image: a radial gradient from clear at the center
 * to a shade at the edges, black for negative intensity and white for positive, its strength
 * |intensity| / 100. Feather is how much of the radius the fade takes: 0 a hard ring at the
 * far corner, 1 a fade from the very center. It shades the image's own pixels only: the
 * transparent margins of a snapshot stay clear.
 */
public class Vignette extends ImageView {

    /**
     * Parcelled by ordinal, so reordering these values changes what a saved state restores to.
     */
    public enum Position {
        None, Center, Left, Right, Top, Bottom, TopLeft, TopRight, BottomLeft, BottomRight
    }

    /** -100 to 100; 0 draws nothing. */
    public int intensity = 0;
    /** 0 to 1. */
    public float feather = 0.7f;
    public Position position = Position.Center;
    /**
     * Only FIT_IF_BIGGER has an effect, and only when it is set.
     */
    public DisplayTypes.DisplayType displayType;
    /** The color the edges fade to, with the intensity as its alpha. */
    public int edgeColor = Color.TRANSPARENT;
    public Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        // SRC_ATOP draws only where the image already has pixels and keeps their alpha, so clear
        // margins stay clear.
        vignettePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /** Where the image lies in the view; the vignette covers just that. */
    public RectF imageRect = new RectF();

    public Vignette(Context context) {
        super(context);
    }

    public Vignette(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Vignette(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setDisplayType(DisplayTypes.DisplayType type) {
        this.displayType = type;
        // Any other type leaves the scale type as it was.
        if (type == DisplayTypes.DisplayType.FIT_IF_BIGGER) {
            setScaleType(ScaleType.CENTER_INSIDE);
        }
        updateVignette();
    }

    public void setVignetteIntensity(int intensity) {
        this.intensity = intensity;
        updateVignette();
    }

    public void setVignetteFeather(float feather) {
        this.feather = feather;
        updateVignette();
    }

    /** Sets the edge color from the intensity and redraws. */
    public void updateVignette() {
        // Example: intensity -50 gives 50 * 255 / 100 = 127 in integer math, so the edges go to
        // black at alpha 127. An intensity of 0 gives alpha 0, and onDraw then draws nothing.
        int alpha = Math.abs(intensity) * 255 / 100;
        edgeColor = intensity < 0 ? Color.argb(alpha, 0, 0, 0) : Color.argb(alpha, 255, 255, 255);
        invalidate();
    }

    /**
     * Builds the gradient for the image's current place in the view. Its center comes from
     * position; None draws no vignette.
     */
    public void buildShader() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable's bounds are mapped through the image matrix into view coordinates,
            // then offset by the padding that ImageView draws inside.
            imageRect.set(drawable.getBounds());
            getImageMatrix().mapRect(imageRect);
            imageRect.offset(getPaddingLeft(), getPaddingTop());
        } else {
            imageRect.set(0, 0, getWidth(), getHeight());
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        // The lookup turns the position into a case number. Case 1 drops the shader, the others
        // move the center to an edge or a corner of the image, and the default keeps the image's
        // center.
        switch (VignetteSwitchMap.positionCases[position.ordinal()]) {
            case 1:
                vignettePaint.setShader(null);
                return;
            case 3:
                cx = imageRect.left;
                break;
            case 4:
                cx = imageRect.right;
                break;
            case 5:
                cy = imageRect.top;
                break;
            case 6:
                cy = imageRect.bottom;
                break;
            case 7:
                cx = imageRect.left;
                cy = imageRect.top;
                break;
            case 8:
                cx = imageRect.right;
                cy = imageRect.top;
                break;
            case 9:
                cx = imageRect.left;
                cy = imageRect.bottom;
                break;
            case 10:
                cx = imageRect.right;
                cy = imageRect.bottom;
                break;
            default:
                break;
        }
        // The radius reaches the farthest corner, so the whole image lies inside the gradient.
        float dx = Math.max(cx - imageRect.left, imageRect.right - cx);
        float dy = Math.max(cy - imageRect.top, imageRect.bottom - cy);
        // Example: a 400x300 image with its center as the gradient center gives dx 200, dy 150 and
        // a radius of 250. The floor of 1 keeps the radius positive for an empty image.
        float radius = Math.max((float) Math.hypot(dx, dy), 1f);
        // Example: a feather of 0.7 keeps the inner 30% of the radius clear and fades over the
        // rest. A feather of 0 is capped at 0.99, so a thin fade band stays in front of the last
        // stop.
        float clear = Math.min(1f - feather, 0.99f);
        // Same RGB with zero alpha, so the fade only changes alpha and does not pass through
        // another color.
        int clearColor = edgeColor & 0x00FFFFFF;
        vignettePaint.setShader(new RadialGradient(cx, cy, radius,
                new int[]{clearColor, clearColor, edgeColor}, new float[]{0f, clear, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image gets a layer of its own, so SRC_ATOP shades only the image's pixels.
        int layer = canvas.saveLayer(null, null);
        super.onDraw(canvas);
        buildShader();
        // Skipped when the intensity is 0 or the position cleared the shader.
        if (Color.alpha(edgeColor) > 0 && vignettePaint.getShader() != null) {
            canvas.drawRect(imageRect, vignettePaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // edgeColor is not saved, because restore works it out again through updateVignette.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.intensity = intensity;
        state.feather = feather;
        state.position = position;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Assumes the state came from this class's onSaveInstanceState.
        SavedState state = (SavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        intensity = state.intensity;
        feather = state.feather;
        position = state.position;
        updateVignette();
    }

    /** Intensity, feather and position across a save and restore of the view's state. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new VignetteParcelCreator();
        public int intensity;
        public float feather;
        public Position position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Must read in the order writeToParcel writes: the intensity as an int, the feather as a
         * float, then the position's ordinal as an int.
         */
        public SavedState(Parcel in) {
            super(in);
            intensity = in.readInt();
            feather = in.readFloat();
            position = Position.values()[in.readInt()];
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(intensity);
            out.writeFloat(feather);
            out.writeInt(position.ordinal());
        }
    }
}
