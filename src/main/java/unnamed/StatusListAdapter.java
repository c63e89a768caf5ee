/*
 * Binds a String array to RecyclerView rows inflated from status_list_row. Each bind fills the
 * text and attaches four click listeners that hold this adapter, plus either the position or the
 * row holder, so clicks can reach texts, context and itemListener. The context passed in also
 * serves as the listener for text taps.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import flexibility.product.design.photopeshayarilikhe.R;

/**
 * RecyclerView adapter with one row per string in texts. Each row has the text and three action
 * buttons.
 */
public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.RowHolder> {
    /**
     * The click listeners read this directly. After replacing the array, call notifyDataSetChanged
     * so counts and positions match.
     */
    public String[] texts;
    public Context context;
    public ItemActionListener itemListener;
    public StatusListAdapter(Context context, String[] texts){
        this.texts = texts;
        this.context = context;
        // The context must implement ItemActionListener. Any other context fails with
        // ClassCastException when the adapter is built.
        itemListener =(ItemActionListener) context;
    }

    /**
     * These give static access to the fields. The returned array is the adapter's own, so edits to
     * it change what rows show after the next bind.
     */
    public static String[] getTexts(StatusListAdapter adapter) {
        return adapter.texts;
    }

    public static Context getContext(StatusListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        // texts must not be null. An empty array gives an empty list.
        return texts.length;
    }

    @Override
    public void onBindViewHolder(final RowHolder rowHolder, final int position) {
        // Every bound row logs its text at error level.
        Log.e("data" , texts[position]);
        rowHolder.textView.setText(texts[position]);
        // New listeners are created on every bind, so a recycled row never keeps a stale position
        // or holder.
        rowHolder.textView.setOnClickListener(new ItemTextClickListener(this, position));
        rowHolder.whatsappButton.setOnClickListener(new WhatsappClickListener(this, rowHolder));
        rowHolder.copyButton.setOnClickListener(new CopyClickListener(this, rowHolder));
        rowHolder.shareButton.setOnClickListener(new ShareClickListener(this, rowHolder));
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.status_list_row, viewGroup, false);
        return new RowHolder(v);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class RowHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public ImageView whatsappButton, copyButton, shareButton;
        public RowHolder(View itemView) {
            super(itemView);
            // These ids must exist in status_list_row. A missing one leaves its field null, and
            // binding then fails.
            textView = itemView.findViewById(R.id.textview1);
            whatsappButton = itemView.findViewById(R.id.whatsapp);
            copyButton = itemView.findViewById(R.id.copy);
            shareButton = itemView.findViewById(R.id.share);
        }
    }
    public interface ItemActionListener
    {
        /**
         * The action argument receives the row position from ItemTextClickListener.
         */
        public void onItemAction(int action, String text);
    }
}
