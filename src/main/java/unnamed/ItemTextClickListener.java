/*
 * Captures the row position when the listener is created. The string is read from adapter.texts
 * only at click time, so it reflects the array as it is then.
 */
package unnamed;

import android.view.View;

/**
 * Click on a status row's text: hands the row's position and text to the adapter's item listener.
 */
public class ItemTextClickListener implements View.OnClickListener {
    public final StatusListAdapter adapter;
    public final int position;

    public ItemTextClickListener(StatusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onItemAction(position, adapter.texts[position]);
    }
}
