/*
 * Keeps a sticker's placement in one Matrix that maps content coordinates to view coordinates;
 * getCorners, getCenter and contains all read that matrix, while the flipped flag takes effect
 * only at draw time through applyTransform. Subclasses supply the size and the drawing, and call
 * applyTransform between their own canvas save and restore, as TextSticker.draw does.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * A sticker on the StickerView: content of getWidth() x getHeight() in its own coordinates,
 * placed on the view by matrix (move, scale and turn) and drawn mirrored while flipped.
 */
public abstract class StickerObject {
    /**
     * Starts as the identity, so a new sticker sits at the view's top-left at its content size
     * until the matrix is changed.
     */
    public Matrix matrix = new Matrix();
    /**
     * True while the sticker is drawn mirrored.
     */
    public boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws the content through matrix.
     */
    public abstract void draw(Canvas canvas);

    /**
     * The four corners in view coordinates: top-left, top-right, bottom-left, bottom-right, as x,
     * y pairs. An icon's getStickerIndex() picks one of them.
     */
    public float[] getCorners() {
        // For example, a 100 x 50 sticker with the identity matrix gives 0,0 then 100,0 then 0,50
        // then 100,50; any move, scale or turn in matrix is applied by mapPoints in place.
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getCenter() {
        // Halving in float keeps odd sizes exact: a 101-wide sticker has its center at 50.5, not
        // 50.
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Whether the view point x, y falls on the sticker, turned and scaled as it is drawn.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Both edges are inclusive, so a point exactly on the border counts as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    /**
     * Mirrors the sticker left to right about its own center, or back.
     */
    public void flip() {
        flipped = !flipped;
    }

    /**
     * Puts the canvas into the sticker's coordinates: matrix, then the mirror when flipped. The
     * mirror stays out of matrix, so the corners (and the icons on them) keep their sides.
     */
    public void applyTransform(Canvas canvas) {
        canvas.concat(matrix);
        if (flipped) {
            // Scaling by -1 about the content's middle maps x to width - x, for example 10 to 90
            // on a 100-wide sticker, so the mirrored content stays in the same box.
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
    }
}
