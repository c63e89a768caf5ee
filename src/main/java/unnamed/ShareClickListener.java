/*
 * Reads the text from the row's TextView at click time, not from the texts array, and starts an
 * ACTION_SEND intent through the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Share button of a status row: sends the row's text as plain text to any app.
 */
public class ShareClickListener implements View.OnClickListener {
    public final StatusListAdapter adapter;
    public final StatusListAdapter.RowHolder holder;

    public ShareClickListener(StatusListAdapter adapter, StatusListAdapter.RowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, holder.textView.getText().toString());
        // The row's displayed text is sent, so it matches what the user sees even if texts changed
        // after binding.
        adapter.context.startActivity(intent);
    }
}
