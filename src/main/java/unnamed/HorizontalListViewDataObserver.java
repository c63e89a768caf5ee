/*
 * Relays adapter notifications to a HorizontalListView through its static helpers. A content
 * change sets the data-changed flag, while invalidation calls reset instead; both clear the
 * low-data flag and the touched child, then ask the list to redraw and lay out again.
 */
package unnamed;

import android.database.DataSetObserver;

import flexibility.product.design.photopeshayarilikhe.widget.HorizontalListView;

public class HorizontalListViewDataObserver extends DataSetObserver {
    public final HorizontalListView listView;

    public HorizontalListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        HorizontalListView.setDataChanged(listView, true);
        HorizontalListView.setLowDataNotified(listView, false);
        HorizontalListView.clearTouchedChild(listView);
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        HorizontalListView.setLowDataNotified(listView, false);
        HorizontalListView.clearTouchedChild(listView);
        HorizontalListView.reset(listView);
        listView.invalidate();
        listView.requestLayout();
    }
}
