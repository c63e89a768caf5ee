/*
 * A freehand drawing View that paints each finger stroke into an offscreen bitmap with two paints
 * laid over each other, an outer and an inner. Each brush setter gives that pair its own colors,
 * widths, blur or dashes and records a mode number. setBrushSize and setPaintColor read that mode
 * so later size or color changes keep the style's offsets and white parts. onSizeChanged creates
 * drawBitmap and drawCanvas, so it must run before onDraw or any touch. Erase mode swaps both
 * paints to a CLEAR transfer mode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.R;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

import java.util.ArrayList;

public class DrawView extends View {
    /**
     * When true, both paints carry a CLEAR transfer mode, so strokes remove pixels from drawBitmap
     * instead of painting them.
     */
    public boolean erasing = false;
    public Canvas drawCanvas;
    public Bitmap drawBitmap;
    public Paint bitmapPaint;
    /**
     * Only setColor writes this. The brush setters take their color from paintColor instead.
     */
    public int brushColor = -10092544;
    public float brushWidth;
    /**
     * Records which of the six brush setters ran last, as 1 to 6. setBrushSize and setPaintColor
     * branch on it.
     */
    public int brushMode = 1;
    public int paintColor;
    public Paint innerPaint;
    public Paint outerPaint;
    public Path path;
    public float savedBrushWidth;
    /**
     * Holds a copy of the stroke path, added on each finger lift.
     */
    public ArrayList<Path> undoPaths = new ArrayList<>();
    public ArrayList<Path> redoPaths = new ArrayList<>();

    public DrawView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Wipes drawBitmap to transparent and leaves undoPaths as it is.
     */
    public void clearCanvas() {
        drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * Every brush setter builds new Paint objects, so an erase transfer mode set earlier is
     * dropped. setErase must be called again to keep erasing after a brush change.
     */
    public void setNormalBrush() {
        this.outerPaint = new Paint();
        this.outerPaint.setColor(this.paintColor);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeWidth(this.brushWidth);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.outerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.innerPaint = new Paint();
        this.innerPaint.setColor(this.paintColor);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStrokeWidth(this.brushWidth);
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.innerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushMode = 1;
        invalidate();
    }

    /**
     * The OUTER blur of radius 8 paints a glow only outside the colored stroke, and the white
     * inner stroke on top fills its center. Both strokes are 2 px narrower than brushWidth.
     */
    public void setBlurBrush() {
        this.outerPaint = new Paint();
        this.outerPaint.setColor(this.paintColor);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeWidth(this.brushWidth - 2.0f);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.outerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.outerPaint.setMaskFilter(new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.OUTER));
        this.innerPaint = new Paint();
        this.innerPaint.setColor(Color.WHITE);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStrokeWidth(this.brushWidth - 2.0f);
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.innerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushMode = 2;
        invalidate();
    }

    /**
     * A white outer stroke with a colored stroke 3 px narrower on top leaves a 1.5 px white rim on
     * each side. Width 10 gives a 7 px colored core.
     */
    public void setHighlightBrush() {
        this.outerPaint = new Paint();
        this.outerPaint.setColor(Color.WHITE);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeWidth(this.brushWidth);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.outerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.innerPaint = new Paint();
        this.innerPaint.setColor(this.paintColor);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStrokeWidth(this.brushWidth - 3.0f);
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.innerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushMode = 3;
        invalidate();
    }

    /**
     * Both strokes use dashes of 10 on and 20 off from phase 0, so their dashes line up: a white
     * full-width dash under a colored dash 3 px narrower.
     */
    public void setDashedWhiteBrush() {
        this.outerPaint = new Paint();
        this.outerPaint.setColor(Color.WHITE);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeWidth(this.brushWidth);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.outerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.outerPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
        this.innerPaint = new Paint();
        this.innerPaint.setColor(this.paintColor);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStrokeWidth(this.brushWidth - 3.0f);
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.innerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.innerPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
        this.brushMode = 4;
        invalidate();
    }

    /**
     * A solid white full-width stroke sits under a colored dashed stroke 5 px narrower, so white
     * shows through the 20 px gaps.
     */
    public void setDashedInnerBrush() {
        this.outerPaint = new Paint();
        this.outerPaint.setColor(Color.WHITE);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeWidth(this.brushWidth);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.outerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.innerPaint = new Paint();
        this.innerPaint.setColor(this.paintColor);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStrokeWidth(this.brushWidth - 5.0f);
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.innerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.innerPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
        this.brushMode = 5;
        invalidate();
    }

    /**
     * Both strokes are colored, equally wide and dashed alike, so the result looks like one dashed
     * line.
     */
    public void setDashedBrush() {
        this.outerPaint = new Paint();
        this.outerPaint.setColor(this.paintColor);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeWidth(this.brushWidth);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.outerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.outerPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
        this.innerPaint = new Paint();
        this.innerPaint.setColor(this.paintColor);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStrokeWidth(this.brushWidth);
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.innerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.innerPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
        this.brushMode = 6;
        invalidate();
    }

    /**
     * Builds the same solid style as setNormalBrush, which matches the field default brushMode of
     * 1. drawBitmap and drawCanvas are not made here but in onSizeChanged.
     */
    public final void initPaints() {
        this.brushWidth = 10.0f;
        this.paintColor = getResources().getColor(R.color.b_color_1);
        this.savedBrushWidth = this.brushWidth;
        this.path = new Path();
        this.outerPaint = new Paint();
        this.outerPaint.setColor(this.paintColor);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeWidth(this.brushWidth);
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.outerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.innerPaint = new Paint();
        this.innerPaint.setColor(this.paintColor);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStrokeWidth(this.brushWidth);
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeJoin(Paint.Join.ROUND);
        this.innerPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Needs onSizeChanged to have run, since that is where drawBitmap is created. The live
        // path is drawn over the stored strokes, outer first, so the inner paint sits on top.
        canvas.drawBitmap(this.drawBitmap, 0.0f, 0.0f, this.bitmapPaint);
        canvas.drawPath(this.path, this.outerPaint);
        canvas.drawPath(this.path, this.innerPaint);
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // A new bitmap is made on each size change, so strokes drawn before a resize are not
        // carried over.
        this.drawBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        // The background is a transparent bitmap the size of ImageEditingActivity.baseBitmap,
        // which must already be set. The view's own size is not used here.
        setBackgroundDrawable(new BitmapDrawable(Bitmap.createBitmap(ImageEditingActivity.baseBitmap.getWidth(), ImageEditingActivity.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888)));
        this.drawCanvas = new Canvas(this.drawBitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        // Action codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Any
        // other action, such as cancel, returns false and is not consumed.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    return false;
                }
                // Each move commits only the newest segment to drawBitmap, then restarts the path
                // at the current point. The path never holds more than one segment, and onDraw
                // redraws just that piece on top.
                this.path.lineTo(x, y);
                this.drawCanvas.drawPath(this.path, this.outerPaint);
                this.drawCanvas.drawPath(this.path, this.innerPaint);
                this.path.reset();
                this.path.moveTo(x, y);
            } else {
                // Stores a new Path copy, so the reset below does not empty the stored entry.
                this.undoPaths.add(new Path(this.path));
                this.path.reset();
            }
        } else {
            this.path.moveTo(x, y);
        }
        invalidate();
        return true;
    }

    public void setBrushSize(float f) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so f is in dp: f = 10 at density 2.0 gives a
        // brushWidth of 20 px.
        this.brushWidth = TypedValue.applyDimension(1, f, getResources().getDisplayMetrics());
        // The offsets repeat those in the brush setters and must change with them: in mode 5,
        // width 20 gives an outer of 20 and an inner of 15. Only stroke widths change, so an
        // active erase mode survives. An unknown mode only stores brushWidth.
        switch (this.brushMode) {
            case 1:
                this.outerPaint.setStrokeWidth(this.brushWidth);
                this.innerPaint.setStrokeWidth(this.brushWidth);
                break;
            case 2:
                this.outerPaint.setStrokeWidth(this.brushWidth - 2.0f);
                this.innerPaint.setStrokeWidth(this.brushWidth - 2.0f);
                break;
            case 3:
                this.outerPaint.setStrokeWidth(this.brushWidth);
                this.innerPaint.setStrokeWidth(this.brushWidth - 3.0f);
                break;
            case 4:
                this.outerPaint.setStrokeWidth(this.brushWidth);
                this.innerPaint.setStrokeWidth(this.brushWidth - 3.0f);
                break;
            case 5:
                this.outerPaint.setStrokeWidth(this.brushWidth);
                this.innerPaint.setStrokeWidth(this.brushWidth - 5.0f);
                break;
            case 6:
                this.outerPaint.setStrokeWidth(this.brushWidth);
                this.innerPaint.setStrokeWidth(this.brushWidth);
                break;
            default:
                break;
        }
        invalidate();
    }

    public void setColor(String str) {
        invalidate();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // leaves brushColor and the paint unchanged. Only the outer paint takes the new color.
        this.brushColor = Color.parseColor(str);
        this.outerPaint.setColor(this.brushColor);
    }

    public void setErase(boolean erase) {
        this.erasing = erase;
        if (this.erasing) {
            // CLEAR makes both strokes remove pixels from drawBitmap. A null transfer mode below
            // returns to normal painting.
            this.outerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.innerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return;
        }
        this.outerPaint.setXfermode(null);
        this.innerPaint.setXfermode(null);
    }

    public void setPaintColor(Integer num) {
        // Indices 0 to 14 pick the 15 color resources in order. Any other index keeps the previous
        // paintColor, but the switch below still reapplies it.
        if (num == 0) {
            this.paintColor = getResources().getColor(R.color.b_color_1);
        } else if (num == 1) {
            this.paintColor = getResources().getColor(R.color.b_color_2);
        } else if (num == 2) {
            this.paintColor = getResources().getColor(R.color.b_color_3);
        } else if (num == 3) {
            this.paintColor = getResources().getColor(R.color.b_color_4);
        } else if (num == 4) {
            this.paintColor = getResources().getColor(R.color.b_color_5);
        } else if (num == 5) {
            this.paintColor = getResources().getColor(R.color.b_color_6);
        } else if (num == 6) {
            this.paintColor = getResources().getColor(R.color.b_color_7);
        } else if (num == 7) {
            this.paintColor = getResources().getColor(R.color.b_color_8);
        } else if (num == 8) {
            this.paintColor = getResources().getColor(R.color.b_color_9);
        } else if (num == 9) {
            this.paintColor = getResources().getColor(R.color.b_color_10);
        } else if (num == 10) {
            this.paintColor = getResources().getColor(R.color.b_color_11);
        } else if (num == 11) {
            this.paintColor = getResources().getColor(R.color.b_color_12);
        } else if (num == 12) {
            this.paintColor = getResources().getColor(R.color.b_color_13);
        } else if (num == 13) {
            this.paintColor = getResources().getColor(R.color.b_color_14);
        } else if (num == 14) {
            this.paintColor = getResources().getColor(R.color.b_color_15);
        }
        // Reapplies the color to each paint by mode so the white parts stay white: mode 2 keeps a
        // white inner, and modes 3 to 5 keep a white outer.
        switch (this.brushMode) {
            case 1:
                this.outerPaint.setColor(this.paintColor);
                this.innerPaint.setColor(this.paintColor);
                break;
            case 2:
                this.outerPaint.setColor(this.paintColor);
                this.innerPaint.setColor(Color.WHITE);
                break;
            case 3:
                this.outerPaint.setColor(Color.WHITE);
                this.innerPaint.setColor(this.paintColor);
                break;
            case 4:
                this.outerPaint.setColor(Color.WHITE);
                this.innerPaint.setColor(this.paintColor);
                break;
            case 5:
                this.outerPaint.setColor(Color.WHITE);
                this.innerPaint.setColor(this.paintColor);
                break;
            case 6:
                this.outerPaint.setColor(this.paintColor);
                this.innerPaint.setColor(this.paintColor);
                break;
        }
        invalidate();
    }
}
