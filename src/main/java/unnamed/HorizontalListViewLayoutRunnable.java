/*
 * Wraps one requestLayout call on the held list as a Runnable, so a relayout can be handed to
 * anything that runs Runnables.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.widget.HorizontalListView;

public class HorizontalListViewLayoutRunnable implements Runnable {
    public final HorizontalListView listView;

    public HorizontalListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
