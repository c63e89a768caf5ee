/*
 * Previews fonts from the app's assets, each cell showing three sample letters in one typeface.
 * The type string chosen at construction picks both the asset folder and the sample script, and
 * the list supplies file names within that folder. Cells keep a view holder in the row's tag so a
 * recycled row skips the view lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.List;

public class FontStyleAdapter extends BaseAdapter {
    public Context context;
    public String fontType;
    public final List<String> fontFiles;

    static class FontViewHolder {
        public TextView textView;
        public Typeface typeface;

        public FontViewHolder() {
        }
    }

    /**
     * context must be an Activity, since getView casts it to get the inflater; type must be
     * non-null because getView calls equals on it.
     */
    public FontStyleAdapter(Context context, List<String> fontNames, String type) {
        this.context = context;
        this.fontFiles = fontNames;
        this.fontType = type;
    }

    @Override
    public int getCount() {
        return this.fontFiles.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId carry no data: null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            // Inflating against parent with attachToRoot false lets the row take layout params
            // from the parent without being added to it.
            convertView = inflater.inflate(R.layout.adapter_font_style, parent, false);
            holder = new FontViewHolder();
            holder.textView = convertView.findViewById(R.id.img_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }
        // "font" loads from font/ with Gujarati sample letters, "hindi" from hindi/ with
        // Devanagari, "eng" from eng/ with Latin; e.g. type "eng" and file "a.ttf" read asset
        // eng/a.ttf. Any other type leaves the holder's typeface as it was: null on a new row, the
        // last font on a recycled one.
        if (this.fontType.equals("font")) {
            holder.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + ((String) this.fontFiles.get(pos)));
            holder.textView.setText("કખગ");
        } else if (this.fontType.equals("hindi")) {
            holder.typeface = Typeface.createFromAsset(this.context.getAssets(), "hindi/" + ((String) this.fontFiles.get(pos)));
            holder.textView.setText("कखग");
        } else if (this.fontType.equals("eng")) {
            holder.typeface = Typeface.createFromAsset(this.context.getAssets(), "eng/" + ((String) this.fontFiles.get(pos)));
            holder.textView.setText("ABC");
        }
        holder.textView.setTypeface(holder.typeface);
        return convertView;
    }
}
