/*
 * Keeps an ordered list of stickers and draws them over the layer's children, with the last one on
 * top, plus a frame and corner icons for the selected one. A touch flows through
 * onInterceptTouchEvent and onTouchEvent into onTouchDown, onTouchMove and onTouchUp, which share
 * handlingSticker, currentMode, downMatrix, midPoint and the down point. An icon's own handlers
 * call back into setActionType, so onTouchDown must record downMatrix and midPoint before any move
 * reaches the icon. placeIcons runs before each icon hit test and each draw, so the icons always
 * sit on the current corners.
 */
package flexibility.product.design.photopeshayarilikhe.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.MovableStickerTouchHandler;
import unnamed.StickerObject;
import unnamed.StickerPositionRunnable;

/**
 * The layer that holds, draws and moves the stickers, over anything it holds as children. A
 * touch on a sticker selects it and a drag moves it; a double tap asks the listener to edit it.
 * The selected sticker carries the icons at its corners, and a touch on an icon goes to that icon.
 * A touch that hits neither clears the selection and passes on to the views below.
 */
public class StickerView extends FrameLayout {
    /**
     * setActionType: zoom and turn the selected sticker about its center with the finger.
     */
    public static final int ACTION_ZOOM_ROTATE = 1;
    /**
     * setActionType: mirror the selected sticker.
     */
    public static final int ACTION_FLIP = 2;
    /**
     * setStickerPosition: the view's center, where addSticker puts every sticker.
     */
    public static final int POSITION_CENTER = 1;

    /**
     * MODE_DRAG lets moves translate handlingSticker, MODE_ICON sends moves and the up to
     * currentIcon, and MODE_NONE ignores moves.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ICON = 3;

    /**
     * Draw order: index 0 is drawn first and lies lowest, so findSticker searches from the end.
     */
    public List<StickerObject> stickers = new ArrayList<>();
    /**
     * setIcons swaps in the caller's list itself, so later changes to that list show up here.
     */
    public List<MovableStickerTouchHandler> icons = new ArrayList<>();
    /**
     * The selected sticker, or null.
     */
    public StickerObject handlingSticker;
    /**
     * Icon hit at the touch down; onTouchUp sets it back to null.
     */
    public MovableStickerTouchHandler currentIcon;
    /**
     * Called with no null check from addSticker, clearSelection, setActionType and the touch
     * handlers, so it must be set before any of them run.
     */
    public OnStickerOperationListener listener;
    public boolean borderVisible;
    /**
     * While locked, a drag cannot take a sticker's center out of the view.
     */
    public boolean locked;
    /**
     * Set at the touch down and reset to MODE_NONE on up or cancel.
     */
    public int currentMode = MODE_NONE;
    /**
     * Drawn with the default fill style, so drawCircle gives solid discs, while drawLine uses the
     * 2 px stroke width for the frame.
     */
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The touch down: its point, and the selected sticker's matrix and center.
     */
    public float downX;
    public float downY;
    /**
     * Each move rebuilds the matrix from this copy plus the whole offset since the down, so small
     * steps never add up to drift.
     */
    public Matrix downMatrix = new Matrix();
    /**
     * The selected sticker's center at an icon's touch down, the pivot for zoom and turn.
     */
    public PointF midPoint = new PointF();
    /**
     * Becomes true once the finger passes the touch slop, and stays true until the next down.
     */
    public boolean moved;
    /**
     * The event being handled, which setActionType reads.
     */
    public float touchX;
    public float touchY;
    /**
     * Stored so setActionType can tell whether it is being called for the final ACTION_UP.
     */
    public int touchAction;
    /**
     * The last tap on a sticker without a drag, for the double tap.
     */
    public StickerObject lastTapSticker;
    /**
     * Event time of that tap's up, compared with the next down on the same sticker.
     */
    public long lastTapTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setColor(Color.WHITE);
        // The stroke width only affects the frame lines; the icon discs are filled.
        borderPaint.setStrokeWidth(2);
    }

    /**
     * Callbacks for what happens to the stickers.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull StickerObject sticker);

        void onStickerDeleted(@NonNull StickerObject sticker);

        void onStickerSelected(@NonNull StickerObject sticker);

        void onStickerDragFinished(@NonNull StickerObject sticker);

        void onStickerTouchedDown(@NonNull StickerObject sticker);

        void onStickerZoomFinished(@NonNull StickerObject sticker);

        void onStickerFlipped(@NonNull StickerObject sticker);

        void onStickerEditRequested(@NonNull StickerObject sticker);
    }

    public void setStickerEditListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setIcons(List<MovableStickerTouchHandler> icons) {
        this.icons = icons;
        // Redraws so the new icons show at once around any selected sticker.
        invalidate();
    }

    /**
     * Whether a frame is drawn around the selected sticker.
     */
    public void setBorderVisible(boolean borderVisible) {
        this.borderVisible = borderVisible;
        invalidate();
    }

    public void setLocked(boolean locked) {
        // No redraw is needed; the clamp is applied on the next drag move.
        this.locked = locked;
    }

    /**
     * The color of the selected sticker's frame and of the discs behind its icons. The layer
     * itself keeps no background, so the photo under it stays in sight.
     */
    @Override
    public void setBackgroundColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Adds the sticker on top and selects it. It is centered now, or, while the view has no size
     * yet, by a posted StickerPositionRunnable.
     */
    public void addSticker(StickerObject sticker) {
        stickers.add(sticker);
        handlingSticker = sticker;
        // With no size yet, the scale in setStickerPosition would come out 0 (0 / 2 / width), so
        // positioning waits for a posted runnable, by which time layout has usually happened.
        if (getWidth() > 0 && getHeight() > 0) {
            setStickerPosition(sticker, POSITION_CENTER);
        } else {
            post(new StickerPositionRunnable(this, sticker, POSITION_CENTER));
        }
        listener.onStickerAdded(sticker);
    }

    /**
     * Scales the sticker to fit half the view and moves its center to position (POSITION_CENTER,
     * the only one used).
     */
    public void setStickerPosition(StickerObject sticker, int position) {
        // Example: a 1000x800 view and a 400x200 sticker give min(500/400, 400/200) = 1.25, so the
        // sticker is drawn at 500x250 and moved by (250, 275) to sit in the center.
        float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        // Reset first so any earlier scale, turn or offset is dropped before the new placement.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        invalidate();
    }

    /**
     * Puts sticker in the selected sticker's place: same layer, same center, scale, turn and
     * mirror. Without a selection nothing changes.
     */
    public void replaceSticker(StickerObject sticker) {
        if (handlingSticker == null) {
            return;
        }
        sticker.matrix.set(handlingSticker.matrix);
        // The offset is in the new sticker's own coordinates, before the copied scale and turn.
        // Example: the old one is 200x100 and the new one 100x100, giving (50, 0), so the new
        // center (50, 50) lands where the old center (100, 50) was.
        sticker.matrix.preTranslate((handlingSticker.getWidth() - sticker.getWidth()) / 2f,
                (handlingSticker.getHeight() - sticker.getHeight()) / 2f);
        sticker.flipped = handlingSticker.flipped;
        // Replaces at the same index so the new sticker keeps the old one's layer.
        stickers.set(stickers.indexOf(handlingSticker), sticker);
        handlingSticker = sticker;
        invalidate();
    }

    public void selectSticker(StickerObject sticker) {
        // Unlike a touch, this sends no onStickerSelected callback.
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * Removes the selected sticker (the delete icon's action).
     */
    public void clearSelection() {
        StickerObject sticker = handlingSticker;
        stickers.remove(sticker);
        handlingSticker = null;
        listener.onStickerDeleted(sticker);
        invalidate();
    }

    /**
     * Carries out an icon's action on the selected sticker: ACTION_ZOOM_ROTATE scales and turns it
     * about its center so that the corner under the finger at the touch down follows the
     * finger; ACTION_FLIP mirrors it.
     */
    public void setActionType(int actionType) {
        if (actionType == ACTION_ZOOM_ROTATE) {
            // Both the scale and the turn are measured against the finger's down point, and the
            // matrix is rebuilt from downMatrix, so the result depends only on where the finger is
            // now. Example: center (100, 100), down (150, 100), finger (100, 200): the distance
            // goes from 50 to 100, giving a scale of 2, and the angle goes from 0 to 90 degrees.
            float oldDist = distance(midPoint.x, midPoint.y, downX, downY);
            float scale = distance(midPoint.x, midPoint.y, touchX, touchY) / oldDist;
            float rotation = angle(midPoint.x, midPoint.y, touchX, touchY) - angle(midPoint.x, midPoint.y, downX, downY);
            handlingSticker.matrix.set(downMatrix);
            // Scaling and turning about the same pivot with a uniform scale give the same result
            // in either order.
            handlingSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
            handlingSticker.matrix.postRotate(rotation, midPoint.x, midPoint.y);
            // Zoom end is reported only when this runs for the up event; moves report nothing.
            if (touchAction == MotionEvent.ACTION_UP) {
                listener.onStickerZoomFinished(handlingSticker);
            }
        } else if (actionType == ACTION_FLIP) {
            handlingSticker.flip();
            listener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /**
     * Moves each icon to its corner (getStickerIndex: 0 top-left, 1 top-right, 2 bottom-left, 3
     * bottom-right) of the selected sticker.
     */
    public void placeIcons() {
        // getCorners gives x,y pairs, so the corner index times 2 points at its x and the next
        // entry at its y.
        float[] corners = handlingSticker.getCorners();
        for (MovableStickerTouchHandler icon : icons) {
            icon.setX(corners[icon.getStickerIndex() * 2]);
            icon.setY(corners[icon.getStickerIndex() * 2 + 1]);
        }
    }

    public MovableStickerTouchHandler findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        placeIcons();
        for (MovableStickerTouchHandler icon : icons) {
            // A hit is anything within the icon's control radius plus its padding from its center;
            // if icons overlap, the first in the list wins.
            if (distance(icon.getX(), icon.getY(), x, y) <= icon.getControlSize() + icon.controlPadding) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under the point, or null.
     */
    public StickerObject findSticker(float x, float y) {
        // Walks from the top of the stack down, so of two overlapping stickers the one drawn last
        // is found.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, so the stickers and the frame cover them.
        super.dispatchDraw(canvas);
        for (StickerObject sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null) {
            float[] c = handlingSticker.getCorners();
            if (borderVisible) {
                // The corners are paired top-left to top-right to bottom-right to bottom-left and
                // back, which traces the edges instead of crossing the diagonals.
                canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
                canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
                canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
                canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            }
            placeIcons();
            for (MovableStickerTouchHandler icon : icons) {
                float size = icon.getControlSize();
                canvas.drawCircle(icon.getX(), icon.getY(), size, borderPaint);
                // Scales the icon's image to fill a square of side 2 * size centered on its
                // corner. Example: size 30 and a 60 px wide icon give a scale of 1 and a left edge
                // at x - 30.
                icon.matrix.setScale(2 * size / icon.getWidth(), 2 * size / icon.getHeight());
                icon.matrix.postTranslate(icon.getX() - size, icon.getY() - size);
                icon.draw(canvas);
            }
        }
    }

    /**
     * Takes the touch from the children when it starts on an icon or a sticker.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the down is judged; returning true takes the whole gesture from the children,
            // and that down then reaches onTouchEvent.
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        touchAction = event.getActionMasked();
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when nothing was hit means this view gets no more events for the
                // gesture, so the touch goes to the views below.
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture sends no drag or zoom callbacks.
                currentMode = MODE_NONE;
                break;
            default:
                break;
        }
        return true;
    }

    public boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            currentMode = MODE_ICON;
            // getCenter's result is kept as the pivot until the next icon touch.
            midPoint = handlingSticker.getCenter();
            downMatrix.set(handlingSticker.matrix);
            currentIcon.onTouchDown(this, event);
            return true;
        }
        StickerObject sticker = findSticker(downX, downY);
        if (sticker == null) {
            // A touch on empty space drops the selection and redraws without the frame and icons.
            handlingSticker = null;
            currentMode = MODE_NONE;
            invalidate();
            return false;
        }
        currentMode = MODE_DRAG;
        handlingSticker = sticker;
        downMatrix.set(sticker.matrix);
        listener.onStickerTouchedDown(sticker);
        listener.onStickerSelected(sticker);
        // The second down must hit the sticker recorded by the last plain tap, within the
        // double-tap timeout of that tap's up. lastTapSticker is cleared so a third quick tap does
        // not count as a second double tap.
        if (sticker == lastTapSticker && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastTapSticker = null;
            listener.onStickerEditRequested(sticker);
        }
        invalidate();
        return true;
    }

    public void onTouchMove(MotionEvent event) {
        // Until the slop is passed the sticker stays still, so a tap does not nudge it.
        if (!moved && distance(downX, downY, event.getX(), event.getY()) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            moved = true;
        }
        if (currentMode == MODE_DRAG && moved) {
            handlingSticker.matrix.set(downMatrix);
            handlingSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
            if (locked) {
                // With the lock on, the center is pushed back into the view. Example: on a 1080 px
                // wide view, a center dragged to x = -40 is moved by +40 to x = 0.
                PointF center = handlingSticker.getCenter();
                handlingSticker.matrix.postTranslate(
                        Math.min(Math.max(center.x, 0), getWidth()) - center.x,
                        Math.min(Math.max(center.y, 0), getHeight()) - center.y);
            }
            invalidate();
        } else if (currentMode == MODE_ICON) {
            // Icon moves are passed on at once, without waiting for the slop.
            currentIcon.onTouchMove(this, event);
        }
    }

    public void onTouchUp(MotionEvent event) {
        if (currentMode == MODE_ICON) {
            currentIcon.onTouchUp(this, event);
        } else if (currentMode == MODE_DRAG) {
            if (moved) {
                listener.onStickerDragFinished(handlingSticker);
            } else {
                // Only an up without a drag counts as a tap for the double-tap check.
                lastTapSticker = handlingSticker;
                lastTapTime = event.getEventTime();
            }
        }
        // Both are reset on every up, whatever the mode was.
        currentMode = MODE_NONE;
        currentIcon = null;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * The angle in degrees of the line from the first point to the second.
     */
    public static float angle(float x1, float y1, float x2, float y2) {
        // Screen y grows downward, so a positive angle is clockwise on screen, the same direction
        // as a positive Matrix.postRotate.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
