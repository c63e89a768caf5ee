/*
 * Feeds each touch event on the attached view to the list's gesture detector; the detector's
 * boolean result is returned, telling the framework whether the event was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.widget.HorizontalListView;

public class HorizontalListViewTouchListener implements View.OnTouchListener {
    public final HorizontalListView listView;

    public HorizontalListViewTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return HorizontalListView.getGestureDetector(listView).onTouchEvent(event);
    }
}
