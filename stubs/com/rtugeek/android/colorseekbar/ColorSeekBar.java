// Stand-in for the ColorSeekBar library (com.rtugeek.android.colorseekbar), which no registry here
// serves: a hue bar whose touch reports the color under the finger, as the editor's Bg tool uses it.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of all hues, red to red. A touch at x picks position x / width * 100 on the
 * bar and the fully opaque color of that hue.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public static final int MAX_POSITION = 100;
    public OnColorChangeListener onColorChangeListener;
    public Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int colorBarPosition;

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.onColorChangeListener = listener;
    }

    /** The color at a bar position, 0 to MAX_POSITION. */
    public int getColor(int position) {
        return Color.HSVToColor(new float[]{position * 360f / MAX_POSITION, 1f, 1f});
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        barPaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, getHeight() / 4f, getWidth(), getHeight() * 3 / 4f, barPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && getWidth() > 0) {
            float x = Math.max(0, Math.min(event.getX(), getWidth()));
            colorBarPosition = Math.round(x / getWidth() * MAX_POSITION);
            if (onColorChangeListener != null) {
                // Alpha position is always 0 here; the library reports its alpha bar.
                onColorChangeListener.onColorChangeListener(colorBarPosition, 0, getColor(colorBarPosition));
            }
            invalidate();
        }
        return true;
    }
}
