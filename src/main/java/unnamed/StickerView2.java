/*
 * An ImageView that draws one bitmap through a Matrix and lets the user move, rotate, scale,
 * mirror and raise it by touch. setBitmap, or setImageResource, must run before drawing or touch
 * handling: it resets the matrix, computes the half-diagonal and the scale bounds, and loads the
 * corner icons. onDraw maps the bitmap's corners through the matrix, draws the image, stores the
 * icon hit rectangles and, in edit mode, adds an outline and the icons. onTouchEvent tests those
 * rectangles, keeps one mode per gesture in the dragging, rotating and scaling flags, and reports
 * to the OperationListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.widget.ImageView;

import flexibility.product.design.photopeshayarilikhe.R;

public class StickerView2 extends ImageView {


    /**
     * Bounds sticker size: the smallest allowed side is one eighth of this and the largest is the
     * full value.
     */
    public int viewSize;
    public Matrix matrix;
    public Paint paint;
    public Bitmap bitmap;
    public Bitmap deleteIcon;
    public Bitmap resizeIcon;

    public Bitmap flipIcon;
    public Bitmap topIcon;

    public int deleteIconWidth;
    public int resizeIconWidth;
    public int flipIconWidth;
    public int topIconWidth;

    public int deleteIconHeight;
    public int resizeIconHeight;
    public int flipIconHeight;
    public int topIconHeight;

    public Rect deleteRect;
    public Rect resizeRect;
    public Rect flipRect;
    public Rect topRect;

    /**
     * Finger spacing captured when the second pointer went down; pinch scaling compares against
     * this fixed value for the rest of the gesture.
     */
    public float startDistance;
    /**
     * Angle in degrees from the mapped top-left corner to the last touch, used to rotate by the
     * change between MOVE events.
     */
    public float lastAngle;
    /**
     * Pivot for rotating and scaling, set by updateCenter.
     */
    public PointF center;
    /**
     * Distance from center to the touch at the last accepted resize step.
     */
    public float lastDistance;
    /**
     * Toggled on each mirror tap.
     */
    public boolean flipped;

    public OperationListener operationListener;
    /**
     * When true, onDraw adds the outline and the four icons.
     */
    public boolean inEdit;
    public float lastX, lastY;
    /**
     * Half the bitmap's unscaled diagonal; the touch's distance from center divided by this stands
     * in for the current scale when the resize handle checks its limits.
     */
    public double halfDiagonal;
    /**
     * minScale and maxScale bound the scale and are set in initScaleAndIcons.
     */
    public float minScale;
    public float maxScale;
    /**
     * Unscaled bitmap width, used by pinch scaling to turn an on-screen edge length into a scale
     * estimate.
     */
    public float bitmapWidth;

    protected StickerView2(Context context) {
        super(context);

    }


    /**
     * Bases the scale limits on the bitmap's longer side, then loads the four icons and sizes each
     * at 70% of its decoded pixels. Example: viewSize 800 and a 400×300 bitmap give minSize 100,
     * minScale 0.25 and maxScale 2. A side already under minSize or over viewSize sets that bound
     * to 1. Requires bitmap to be set.
     */
    public final void initScaleAndIcons(){


        if (bitmap.getWidth() >= bitmap.getHeight()) {
            // viewSize / 8 is integer division before widening, so 807 gives 100, not 100.875.
            float minSize = viewSize / 8;

            if (bitmap.getWidth() < minSize)
                minScale = 1;
            else {
                minScale = 1 * minSize / bitmap.getWidth();
            }

            if (bitmap.getWidth() > viewSize)
                maxScale = 1;
            else {
                maxScale = viewSize * 1f / bitmap.getWidth();
            }
        } else {
            float minSize = viewSize / 8;

            if (bitmap.getHeight() < minSize)
                minScale = 1;
            else {
                minScale = 1 * minSize / bitmap.getHeight();
            }
            if (bitmap.getHeight() > viewSize)
                maxScale = 1;
            else {
                maxScale = viewSize * 1f / bitmap.getHeight();
            }
        }

        topIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_top_enable);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_delete);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_flip);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_resize);
        // Only these scaled sizes are used for the hit rectangles; the icons are stretched into
        // them when drawn.
        deleteIconWidth = (int) (deleteIcon.getWidth()*0.7f);
        deleteIconHeight = (int) (deleteIcon.getHeight()*0.7f);
        resizeIconWidth = (int) (resizeIcon.getWidth()*0.7f);
        resizeIconHeight = (int) (resizeIcon.getHeight()*0.7f);
        flipIconWidth = (int) (flipIcon.getWidth()*0.7f);
        flipIconHeight = (int) (flipIcon.getHeight()*0.7f);
        topIconWidth = (int) (topIcon.getWidth()*0.7f);
        topIconHeight = (int) (topIcon.getHeight()*0.7f);

    }

    public final void computeHalfDiagonal(){
        // Example: a 300×400 bitmap gives hypot 500 and halfDiagonal 250.
        halfDiagonal = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2;
    }

    /**
     * Tests the resize rectangle stored by the last onDraw, widened by 20 px on each side so the
     * small icon is easier to hit.
     */
    public final boolean isOnResizeIcon(MotionEvent event) {
        float touchSlop = 20;
        int left = resizeRect.left;
        int top = resizeRect.top;
        int right = resizeRect.right;
        int bottom = resizeRect.bottom;
        return event.getX(0) >= left - touchSlop && event.getX(0) <= right + touchSlop
                && event.getY(0) >= top - touchSlop && event.getY(0) <= bottom + touchSlop;
    }

    /**
     * Sets center to the midpoint between the mapped top-left corner and the first pointer; with
     * the finger on the resize icon at the opposite corner, this is about the middle of the image.
     * Example: corner (100,100) and touch (300,260) give center (200,180).
     */
    public final void updateCenter(MotionEvent event){
        float[] point = new float[9];

        matrix.getValues(point);

        // The zero-multiplied terms drop out, leaving the translation, which is where bitmap point
        // (0,0) lands.
        float x0 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * 0 + point[Matrix.MSKEW_X] * 0;
        float y0 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * 0 + point[Matrix.MSCALE_Y] * 0;
        float x1 = x0 + event.getX(0);
        float y1 = y0 + event.getY(0);
        center.set(x1/2, y1/2);
    }

    /**
     * Returns the direction in degrees from the mapped top-left corner to the first pointer, from
     * atan2, so it lies in (-180, 180]. Example: corner (0,0) and touch (10,10) give 45.
     */
    public final float getRotationAngle(MotionEvent event){
        float[] point = new float[9];

        matrix.getValues(point);

        float x0 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * 0 + point[Matrix.MSKEW_X] * 0;
        float y0 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * 0 + point[Matrix.MSCALE_Y] * 0;
        float radians = (float) Math.atan2(event.getY(0) - y0, event.getX(0) - x0);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Distance between the first two pointers; any other pointer count gives 0. Example: pointers
     * at (0,0) and (30,40) give 50.
     */
    public final float getPointerSpacing(MotionEvent event) {
        if(event.getPointerCount() == 2){
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }else
            return 0;
    }



    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // With no bitmap nothing is drawn and the icon rectangles keep their previous bounds.
        if (bitmap != null) {

            float[] point = new float[9];
            matrix.getValues(point);

            // 图片4个顶点的坐标
            float x0 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * 0 + point[Matrix.MSKEW_X] * 0;
            float y0 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * 0 + point[Matrix.MSCALE_Y] * 0;
            // Each corner is the matrix applied to a bitmap corner, ignoring perspective: (x1,y1)
            // from (w,0), (x2,y2) from (0,h), (x3,y3) from (w,h). Example: scale 0.5 and
            // translation (10,20) send a 200×100 bitmap's (w,h) corner to (110,70).
            float x1 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * bitmap.getWidth() + point[Matrix.MSKEW_X] * 0;
            float y1 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * bitmap.getWidth() + point[Matrix.MSCALE_Y] * 0;
            float x2 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * 0 + point[Matrix.MSKEW_X] * bitmap.getHeight();
            float y2 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * 0 + point[Matrix.MSCALE_Y] * bitmap.getHeight();
            float x3 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * bitmap.getWidth() + point[Matrix.MSKEW_X] * bitmap.getHeight();
            float y3 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * bitmap.getWidth() + point[Matrix.MSCALE_Y] * bitmap.getHeight();

            canvas.save();
            canvas.drawBitmap(bitmap, matrix, null);


            // Icon rectangles are centred on corners: delete on the (w,0) corner, resize on (w,h),
            // topRect on the origin and flipRect on (0,h). They are recomputed every frame whether
            // or not inEdit is set, and onTouchEvent tests them without checking inEdit.
            deleteRect.left = (int) (x1 - deleteIconWidth / 2);
            deleteRect.right = (int) (x1 + deleteIconWidth / 2);
            deleteRect.top = (int) (y1 - deleteIconHeight / 2);
            deleteRect.bottom = (int) (y1 + deleteIconHeight / 2);

            resizeRect.left = (int) (x3 - resizeIconWidth / 2);
            resizeRect.right = (int) (x3 + resizeIconWidth / 2);
            resizeRect.top = (int) (y3 - resizeIconHeight / 2);
            resizeRect.bottom = (int) (y3 + resizeIconHeight / 2);


            topRect.left = (int) (x0 - flipIconWidth /2);
            topRect.right = (int) (x0 + flipIconWidth / 2);
            topRect.top = (int) (y0 - flipIconHeight /2);
            topRect.bottom = (int) (y0 + flipIconHeight / 2);

            flipRect.left = (int) (x2 - topIconWidth /2);
            flipRect.right = (int) (x2 + topIconWidth / 2);
            flipRect.top = (int) (y2 - topIconHeight /2);
            flipRect.bottom = (int) (y2 + topIconHeight / 2);


            if (inEdit) {
                // Lines run through corners 0, 1, 3, 2 so they trace the edges rather than the
                // diagonals.
                canvas.drawLine(x0, y0, x1, y1, paint);
                canvas.drawLine(x1, y1, x3, y3, paint);
                canvas.drawLine(x2, y2, x3, y3, paint);
                canvas.drawLine(x2, y2, x0, y0, paint);
                canvas.drawBitmap(deleteIcon, null, deleteRect, null);
                canvas.drawBitmap(resizeIcon, null, resizeRect, null);
                canvas.drawBitmap(flipIcon, null, flipRect, null);
                canvas.drawBitmap(topIcon, null, topRect, null);
            }

            canvas.restore();

        }
    }

    /**
     * DOWN chooses the action by testing, in order, the delete, resize, flip and top rectangles
     * and then the image body; MOVE applies whichever of dragging, rotating or scaling is set; a
     * second pointer switches to pinch scaling; UP or CANCEL clears all three modes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Becomes false only when a DOWN misses every target; returning false then stops further
        // events of that gesture from reaching this view.
        boolean hit = true;
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //点击范围在删除图标上
                if (isInsideRect(event, deleteRect)){
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                }else if (isOnResizeIcon(event)) {// 点击范围在调整图标上
                    // The resize handle starts a combined rotate and scale; the start angle, pivot
                    // and distance are captured here for MOVE to compare against.
                    rotating = true;
                    lastAngle = getRotationAngle(event);
                    updateCenter(event);
                    lastDistance = getDistanceFromCenter(event);
                }else if (isInsideRect(event, flipRect)){
                    PointF pointF = new PointF();//图片中心点
                    getCenterPoint(pointF);
                    // Mirrors horizontally about the midpoint of the diagonal, so the image flips
                    // in place.
                    matrix.postScale(-1, 1, pointF.x, pointF.y);
                    flipped = !flipped;
                    invalidate();
                } else if (isInsideRect(event, topRect)) {
                    bringToFront();
                    if(operationListener != null)
                        operationListener.onBringToFront(this);
                }
                // 判断点击位置是否在图片内
                else if (isInsideImage(event)) {
                    // Dragging records the first pointer so MOVE can translate by the difference.
                    dragging = true;
                    lastX = event.getX(0);
                    lastY = event.getY(0);
                }else
                    hit = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float currentX = event.getX(0);
                    float currentY = event.getY(0);
                    // Moving by the change since the last MOVE makes the image follow the finger.
                    matrix.postTranslate(currentX - lastX, currentY - lastY);
                    lastX = currentX;
                    lastY = currentY;
                    invalidate();
                } else if (rotating) {
                    // The angle change is doubled before it is applied, so the image turns twice
                    // as far as the finger sweeps around the top-left corner.
                    matrix.postRotate((getRotationAngle(event) - lastAngle)*2, center.x, center.y);
                    lastAngle = getRotationAngle(event);
                    // Ratio of the current to the last accepted distance from center. Example:
                    // lastDistance 100 and now 110 give 1.1.
                    float scale = getDistanceFromCenter(event)/ lastDistance;
                    // Shrinking is refused once distance/halfDiagonal is at or below minScale, and
                    // growing once it is at or above maxScale; lastDistance then stays, and if the
                    // finger has left the widened resize icon, rotating ends for the rest of the
                    // gesture.
                    if ((getDistanceFromCenter(event)/halfDiagonal <= minScale && scale < 1)
                            || (getDistanceFromCenter(event)/halfDiagonal >= maxScale && scale > 1)){
                        scale = 1;
                        if (!isOnResizeIcon((event)))
                            rotating = false;
                    }else {
                        lastDistance = getDistanceFromCenter(event);
                    }
                    matrix.postScale(scale, scale, center.x, center.y);
                    invalidate();
                } else if (scaling){
                    float newDistance = getPointerSpacing(event);
                    float scale;
                    // Spacings under 20 px, including the 0 returned when there are not two
                    // pointers, leave the scale at 1.
                    if (newDistance == 0 || newDistance < 20) {//防止缩放过快
                        scale = 1;
                    } else {
                        // Only 9% of the relative spacing change is applied per event, and
                        // startDistance stays fixed, so the same factor is applied again on each
                        // MOVE while the spacing holds. Example: start 200 and now 300 give 1 +
                        // 0.5 × 0.09 = 1.045 per event.
                        scale = 1 + (newDistance / startDistance - 1) * 0.09f;
                    }
                    // The horizontal gap between the flip and resize rectangles, times the pending
                    // scale, divided by the unscaled width estimates the scale after this step for
                    // the limit check. Example: gap 200 on a 400 px bitmap with scale 1.045 gives
                    // b ≈ 0.52.
                    float a = Math.abs(flipRect.left - resizeRect.left)*scale;
                    float b = a/bitmapWidth;
                    if ((b <= minScale && scale < 1) || (b >= maxScale && scale > 1)){
                        scale = 1;
                    }else {
                        lastDistance = getDistanceFromCenter(event);
                    }
                    // Scales about the center set at POINTER_DOWN, midway between the top-left
                    // corner and the first finger.
                    matrix.postScale(scale, scale, center.x, center.y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //判断缩放时的中心点
                if (getPointerSpacing(event) > 20f){
                    startDistance = getPointerSpacing(event);
                    scaling = true;
                    updateCenter(event);
                }
                else {
                    scaling = false;
                }
                dragging = false;
                rotating = false;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                scaling = false;
                rotating = false;
                dragging = false;
                break;
        }
        // The listener is called after every handled event, MOVE included, not only when the
        // gesture ends.
        if (hit && this.operationListener != null) {
            operationListener.onTouchFinished(this);

        }
        return hit;
    }


    /**
     * @param bitmap StickerView2 bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        // Resetting first keeps a new bitmap from inheriting the previous transform; the
        // half-diagonal and limits are computed here because touch handling reads them.
        matrix.reset();
        this.bitmap = bitmap;
        computeHalfDiagonal();
        initScaleAndIcons();
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();

        bitmapWidth = width;

        float ratio = minScale;

        // A new sticker starts at 30% size, scaled about the bitmap's own centre in bitmap
        // coordinates.
        matrix.postScale(0.3f, 0.3f, width/2, height/2);
        invalidate();
    }
    @Override
    public void setImageResource(int id) {
        // Decodes the resource and hands it to setBitmap without calling the ImageView
        // implementation.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), id);
        setBitmap(bm);
    }

    public void setInEdit(boolean isInEdit) {
        this.inEdit = isInEdit;
        // Redraws so the outline and icons appear or disappear at once.
        invalidate();
    }


    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * @param event MotionEvent 按下的点
     * @return 点是不是在矩形范围内
     */
    public final boolean isInsideImage(MotionEvent event) {
        // Maps the four corners through the matrix and tests the first pointer with isPointInQuad;
        // with no bitmap or a zero-sized one, the other three corners stay at (0,0).
        float[] point = new float[9];

        matrix.getValues(point);

        float x0 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * 0 + point[Matrix.MSKEW_X] * 0;
        float y0 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * 0 + point[Matrix.MSCALE_Y] * 0;
        float x1 = 0;
        float y1 = 0;
        float x2 = 0;
        float y2 = 0;
        float x3 = 0;
        float y3 = 0;

        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            x1 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * bitmap.getWidth() + point[Matrix.MSKEW_X] * 0;
            y1 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * bitmap.getWidth() + point[Matrix.MSCALE_Y] * 0;
            x2 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * 0 + point[Matrix.MSKEW_X] * bitmap.getHeight();
            y2 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * 0 + point[Matrix.MSCALE_Y] * bitmap.getHeight();
            x3 = point[Matrix.MTRANS_X] + point[Matrix.MSCALE_X] * bitmap.getWidth() + point[Matrix.MSKEW_X] * bitmap.getHeight();
            y3 = point[Matrix.MTRANS_Y] + point[Matrix.MSKEW_Y] * bitmap.getWidth() + point[Matrix.MSCALE_Y] * bitmap.getHeight();
        }

        // Corners are ordered 0, 1, 3, 2 so consecutive entries are neighbouring vertices around
        // the quadrilateral.
        float[] x = { x0 , x1, x3,x2};
        float[] y = { y0 ,y1 ,y3,  y2 };
        return isPointInQuad(x, y, event.getX(0), event.getY(0));
    }

    /**
     * Compares the four triangle areas from the target to each edge with a*b, the area of a
     * rectangle with adjacent sides a and b. Inside, the triangles tile the shape exactly;
     * outside, they overlap and their sum is larger. Example: for a 100×50 rectangle and its
     * centre, each triangle is 1250 and the sum equals 5000.
     */
    public final boolean isPointInQuad(float[] x, float[] y, float target_x, float target_y) {
        double a = Math.hypot(x[0] - x[1], y[0] - y[1]);// a,b,c,d为四边形四边长度，g,h,o,p为目标点与四边形四个顶点的距离
        double b = Math.hypot(x[1] - x[2], y[1] - y[2]);
        double c = Math.hypot(x[3] - x[2], y[3] - y[2]);
        double d = Math.hypot(x[0] - x[3], y[0] - y[3]);
        double g = Math.hypot(target_x - x[0], target_y - y[0]);
        double h = Math.hypot(target_x - x[1], target_y - y[1]);
        double o = Math.hypot(target_x - x[2], target_y - y[2]);
        double p = Math.hypot(target_x - x[3], target_y - y[3]);
        // 根据海伦定义求出面积和
        double u = (a + g + h) / 2;
        double m = (b + h + o) / 2;
        double n = (c + o + p) / 2;
        double k = (d + p + g) / 2;
        // For a point on an edge, rounding can make a factor slightly negative; sqrt then gives
        // NaN and the comparison below is false.
        double s1 = Math.sqrt(u * (u - a) * (u - g) * (u - h));
        double s2 = Math.sqrt(m * (m - b) * (m - h) * (m - o));
        double s3 = Math.sqrt(n * (n - c) * (n - o) * (n - p));
        double s4 = Math.sqrt(k * (k - d) * (k - p) * (k - g));
        double s5 = a * b; //使用 abs 是为了避免 误差带来的潜在问题
        return (Math.abs(s5 - s1 - s2 - s3 - s4) < 0.5);
    }

    /**
     * Inclusive bounds with no extra margin, unlike isOnResizeIcon.
     */
    public final boolean isInsideRect(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        return event.getX(0) >= left && event.getX(0) <= right
                && event.getY(0) >= top && event.getY(0) <= bottom;
    }




    /**
     * Gets the midpoint of the image's diagonal.
     */
    public final void getCenterPoint(PointF pointF) {
        float[] points = new float[9];
        matrix.getValues(points);
        float x0 = points[Matrix.MTRANS_X] + points[Matrix.MSCALE_X] * 0 + points[Matrix.MSKEW_X] * 0;
        float y0 = points[Matrix.MTRANS_Y] + points[Matrix.MSKEW_Y] * 0 + points[Matrix.MSCALE_Y] * 0;
        float x1 = points[Matrix.MTRANS_X] + points[Matrix.MSCALE_X] * bitmap.getWidth() + points[Matrix.MSKEW_X] * bitmap.getHeight();
        float y1 = points[Matrix.MTRANS_Y] + points[Matrix.MSKEW_Y] * bitmap.getWidth() + points[Matrix.MSCALE_Y] * bitmap.getHeight();
        pointF.set((x0 + x1) / 2, (y0 + y1) / 2);
    }


    /**
     * calculates the distance between the center point and the touch point
     */
    public final float getDistanceFromCenter(MotionEvent event) {
        float distanceX = event.getX(0) - center.x;
        float distanceY = event.getY(0) - center.y;
        return (float) Math.hypot(distanceX, distanceY);
    }


    /**
     * ACTION_POINTER_DOWN clears dragging and rotating, UP and CANCEL clear all three, and MOVE
     * checks them in the order dragging, rotating, scaling.
     */
    public boolean rotating = false;
    public boolean dragging = false;
    public boolean scaling = false;


    /**
     * onDelete fires on a tap on the delete icon without the view removing itself; onBringToFront
     * follows bringToFront; onTouchFinished follows every handled event.
     */
    public interface OperationListener {
        void onDelete();

        void onBringToFront(StickerView2 stickerView2);

        void onTouchFinished(StickerView2 stickerView2);


    }

}
