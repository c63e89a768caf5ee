/*
 * Keeps only a window of adapter items as children, from leftViewPosition + 1 to rightViewPosition
 * - 1. Gestures change nextX or start the Scroller and then request a layout. onLayout clamps the
 * offset, drops the children that went out of view, adds the ones that came in, places them back
 * to back and saves the offset as currentX. Data changes only set dataChanged, and the next layout
 * applies them.
 */
package flexibility.product.design.photopeshayarilikhe.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import unnamed.HorizontalListViewDataObserver;
import unnamed.HorizontalListViewLayoutRunnable;
import unnamed.HorizontalListViewTouchListener;

/**
 * Horizontal list of the editor's tools, effects, frames and brushes. It lays its adapter's views
 * out left to right, keeping only the ones in view, scrolls and flings with the finger, and a tap
 * on a child calls the item click listener with that child's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /**
     * Registered with the adapter in setAdapter and unregistered from the one it replaces.
     */
    public DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);
    public GestureDetector gestureDetector;
    public Scroller scroller;

    /** Adapter positions just left of the first child and just right of the last child. */
    public int leftViewPosition;
    /**
     * With no children these are -1 and 0.
     */
    public int rightViewPosition;

    /** Scroll offset of the last layout, and the one the next layout moves to. */
    public int currentX;
    public int nextX;

    /** Largest scroll offset, known once the last item has been laid out. */
    public int maxX;

    /** Left edge of the first child. */
    public int displayOffset;

    /** Set by the data observer: the next layout rebuilds the children at the same scroll. */
    public boolean dataChanged;
    public boolean lowDataNotified;

    /** The child pressed under the finger, until the touch turns into a scroll or ends. */
    public View touchedChild;

    public HorizontalListView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public HorizontalListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public void init(Context context) {
        initView();
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        setOnTouchListener(new HorizontalListViewTouchListener(this));
    }

    public void initView() {
        // maxX starts unbounded because the end of the list is unknown until its last item has
        // been measured.
        leftViewPosition = -1;
        rightViewPosition = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
    }

    public static void setDataChanged(HorizontalListView listView, boolean changed) { listView.dataChanged = changed; }

    public static void setLowDataNotified(HorizontalListView listView, boolean notified) { listView.lowDataNotified = notified; }

    public static GestureDetector getGestureDetector(HorizontalListView listView) { return listView.gestureDetector; }

    public static void clearTouchedChild(HorizontalListView listView) {
        if (listView.touchedChild != null) {
            // Unpresses the child so its pressed look goes away once a scroll, fling, long press
            // or tap takes over.
            listView.touchedChild.setPressed(false);
            listView.touchedChild = null;
        }
    }

    /** Drops every child and goes back to the start of the list. */
    public static void reset(HorizontalListView listView) {
        // The positions are reset before the children are removed, so the next layout starts again
        // from item 0.
        listView.initView();
        listView.removeAllViewsInLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistered so changes to the old adapter no longer mark this list as changed.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        clearTouchedChild(this);
        reset(this);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** The list keeps no selection; the adapters mark the picked item themselves. */
    @Override
    public void setSelection(int position) {
    }

    /**
     * Moves the children by the scroll made since the last layout, drops the ones that left the
     * view and adds the adapter's views that came into it on either side.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // The children are rebuilt from item 0 with currentX at 0 and nextX at the old offset.
        // Example: oldX 300 gives dx = -300, so items are added until they cover 300 + width and
        // are shifted 300 px left, which keeps the same scroll.
        if (dataChanged) {
            int oldX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldX;
            dataChanged = false;
        }
        // During a fling the Scroller's current value overrides any scroll from a gesture.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // The offset is clamped to 0..maxX, and the fling is stopped once it hits either end.
        if (nextX < 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX > maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // Positive nextX means scrolled toward the end, so children move by the negative
        // difference. Example: currentX 100 and nextX 160 give dx = -60, and every child shifts 60
        // px left.
        int dx = currentX - nextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        // The end of the list may only have been found in this pass, or a fling is still running:
        // either way one more layout follows.
        if (nextX > maxX || !scroller.isFinished()) {
            // Posting instead of laying out here avoids a layout pass from inside onLayout.
            post(new HorizontalListViewLayoutRunnable(this));
        }
    }

    public void fillList(int dx) {
        // With no children both edges start at 0, so the right fill begins at the left edge of the
        // view.
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    public void fillListRight(int rightEdge, int dx) {
        // Adds items while their shifted right edge is still short of the view's width. When the
        // last item is added, maxX becomes currentX plus its unshifted right edge minus the width.
        // Example: currentX 0, right edge 1300 and width 1080 give maxX 220, or 0 if the items
        // fit.
        while (rightEdge + dx < getWidth() && rightViewPosition < adapter.getCount()) {
            View child = adapter.getView(rightViewPosition, null, this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewPosition == adapter.getCount() - 1) {
                maxX = Math.max(currentX + rightEdge - getWidth(), 0);
            }
            rightViewPosition++;
        }
    }

    public void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > 0 && leftViewPosition >= 0) {
            View child = adapter.getView(leftViewPosition, null, this);
            // Each item goes in at index 0, and displayOffset moves left by its width so
            // positionItems starts the row that much earlier.
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewPosition--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    public void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // displayOffset moves right by the removed width, so the remaining first child keeps
            // its place.
            displayOffset += child.getMeasuredWidth();
            removeViewInLayout(child);
            leftViewPosition++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Removes children whose shifted left edge is at or past the right side of the view.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removeViewInLayout(child);
            rightViewPosition--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    public void positionItems(int dx) {
        if (getChildCount() > 0) {
            // The scroll is applied once, here, to the left edge of the first child; the rest
            // follow at their measured widths.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
    }

    public void addAndMeasureChild(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Children without layout params wrap their width and fill the list's height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        // Width may be at most the list's width and height is exactly the list's height, each
        // adjusted by the child's own params.
        child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 0, params.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, params.height));
    }

    /** The children only show their items: every touch goes to the list's gesture detector. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always taking the touch from the children means taps reach them only through the click
        // listener.
        return true;
    }

    /** Index of the child under the point, or -1. */
    public int childIndexAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Left and top edges count as inside, right and bottom do not, so a point on a shared
            // edge belongs to one child.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Down stops a fling and presses the child under the finger; a drag scrolls; a fling keeps
     * scrolling through the Scroller; a tap clicks the child under the finger.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling where it is.
            scroller.forceFinished(true);
            int index = childIndexAt(e.getX(), e.getY());
            if (index >= 0) {
                touchedChild = getChildAt(index);
                touchedChild.setPressed(true);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            clearTouchedChild(HorizontalListView.this);
            // distanceX is positive when the finger moves left, which raises nextX and brings
            // later items into view.
            nextX += (int) distanceX;
            requestLayout();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            clearTouchedChild(HorizontalListView.this);
            // The velocity is negated because the offset grows as the content moves left; the
            // fling is limited to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            clearTouchedChild(HorizontalListView.this);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            clearTouchedChild(HorizontalListView.this);
            int index = childIndexAt(e.getX(), e.getY());
            if (index >= 0) {
                // Child 0 is the item just right of leftViewPosition. Example: leftViewPosition 4
                // and child index 2 give position 7.
                int position = leftViewPosition + 1 + index;
                performItemClick(getChildAt(index), position, adapter.getItemId(position));
            }
            return true;
        }
    }
}
