/*
 * Click listener given to each status row. It holds the list adapter for its context and the row's
 * holder for its text view.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * Copy button of a status row: puts the row's text on the clipboard.
 */
public class CopyClickListener implements View.OnClickListener {
    public final StatusListAdapter adapter;
    public final StatusListAdapter.RowHolder holder;

    public CopyClickListener(StatusListAdapter adapter, StatusListAdapter.RowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is used to get the system service, so the listener needs no
        // context of its own.
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at click time, so a reused row copies what it shows now. The new clip
        // replaces whatever was on the clipboard, and "status" is only its label.
        clipboard.setPrimaryClip(ClipData.newPlainText("status", holder.textView.getText().toString()));
    }
}
