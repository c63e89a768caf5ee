/*
 * Supplies the rows of a menu list from a list of BottomMenuItem, each row showing that item's
 * icon resource and title. The adapter reads the caller's list in place, so the row count follows
 * whatever the list holds when the widget asks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.ArrayList;

public class BottomMenuAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    public ArrayList<BottomMenuItem> items;

    public class BottomMenuViewHolder {
        public ImageView icon;
        public TextView label;

        public BottomMenuViewHolder() {
        }
    }

    /**
     * Needs an Activity to fetch the layout inflater from its system services; the list reference
     * is stored as given, so later changes to it are seen here.
     */
    public BottomMenuAdapter(Activity activity, ArrayList<BottomMenuItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Hands back the position boxed as an Integer, not the BottomMenuItem at that index.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates and binds a fresh row with no parent, then fills it from
        // items[position]; the passed convertView is not used.
        View vi = this.inflater.inflate(R.layout.adapter_bottom_menu, null);
        BottomMenuViewHolder holder = new BottomMenuViewHolder();
        holder.icon = vi.findViewById(R.id.imageView);
        holder.label = vi.findViewById(R.id.textView);
        holder.icon.setImageResource(((BottomMenuItem) this.items.get(position)).getIconResId());
        holder.label.setText(((BottomMenuItem) this.items.get(position)).getTitle());
        return vi;
    }
}
