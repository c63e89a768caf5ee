/*
 * Checks through the adapter's context that the com.whatsapp package is installed; when it is
 * missing, a short toast appears and nothing is started. Otherwise it sends a plain-text
 * ACTION_SEND limited to that package, carrying the text the row's text view shows at the moment
 * of the click, so the text is read at click time rather than when the row was bound.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

/**
 * WhatsApp button of a status row: sends the row's text to WhatsApp, or shows a toast when
 * WhatsApp is not installed.
 */
public class WhatsappClickListener implements View.OnClickListener {
    public final StatusListAdapter adapter;
    public final StatusListAdapter.RowHolder holder;

    public WhatsappClickListener(StatusListAdapter adapter, StatusListAdapter.RowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // Throws NameNotFoundException when the package is missing, as ShareActivity checks.
            adapter.context.getPackageManager().getPackageInfo("com.whatsapp", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(adapter.context, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Setting the package sends the intent to that app alone, so no chooser is shown.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, holder.textView.getText().toString());
        adapter.context.startActivity(intent);
    }
}
