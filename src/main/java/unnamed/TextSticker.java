/*
 * Holds text, paint and an optional background drawable, and turns them into a StaticLayout plus a
 * padded width and height when build() runs. The setters only store values, so build() has to run
 * after the last change and before draw or any size query; until it first runs, getWidth and
 * getHeight return 0 and layout is null. draw applies the sticker's transform, stretches the
 * background over the padded box, then draws the layout inset by the padding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A sticker showing text, line by line and centered, over an optional background drawable. Set
 * the text and style, then build() lays the text out and sizes the sticker to it.
 */
public class TextSticker extends StickerObject {
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    public Drawable drawable;
    public StaticLayout layout;
    public int padding;
    public int width;
    public int height;

    public TextSticker(Context context) {
        // 32 sp turned into pixels with the device's display metrics, so the text size follows the
        // density and the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                context.getResources().getDisplayMetrics()));
        // 8 dp in pixels, truncated to an int; at density 2 this is 16 px on every side.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    /**
     * The background, stretched over the whole sticker behind the text.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Lays the text out as wide as its longest line and sizes the sticker to the text plus the
     * padding on each side.
     */
    public void build() {
        // Starting at 1 keeps the layout width positive when the text is empty or every line is
        // blank.
        int textWidth = 1;
        // The -1 limit keeps trailing empty strings, so "a\n" counts as two lines; ceil rounds a
        // fractional width such as 120.3 up to 121 so the widest line does not wrap.
        for (String line : text.split("\n", -1)) {
            textWidth = Math.max(textWidth, (int) Math.ceil(Layout.getDesiredWidth(line, textPaint)));
        }
        // The layout is exactly as wide as the longest line, so shorter lines are centered within
        // it; includepad false leaves out extra font padding above and below.
        layout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        // For example, a widest line of 120 px and padding of 16 px give a sticker 152 px wide.
        width = textWidth + 2 * padding;
        height = layout.getHeight() + 2 * padding;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        applyTransform(canvas);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        // The translate comes after the background, so the background fills the whole padded box
        // while the text starts inset by the padding.
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
