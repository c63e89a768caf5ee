/*
 * Feeds every touch the RecyclerView offers to a GestureDetector. A single tap is reported from
 * onInterceptTouchEvent, where the detector's true result both triggers onItemClick and claims the
 * event. A long press is reported from the detector's own callback, which finds the child under
 * the press point itself. The listener and the RecyclerView are captured at construction.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a RecyclerView that reports a tap and a long press on a child, with that
 * child's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true only marks the tap as recognised. onInterceptTouchEvent sees this
                // value and sends the click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerItemClickListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    /**
     * A tap is taken here, before the child sees it; every other event passes on.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // The detector is fed only events that land on a child, so a gesture that starts in a gap
        // between rows never reaches it.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && this.gestureDetector.onTouchEvent(e)) {
            this.listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
