/*
 * Renders one colour swatch per entry, each entry used directly as a packed ARGB colour int for
 * the cell background. No selection state is kept; each bind repaints the cell, so recycled cells
 * take the new colour.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> images;
    public LayoutInflater inflater;
    public ImageView colorView;

    public ColorAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the colour value.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View imageLayout;
        if (convertView == null) {
            imageLayout = this.inflater.inflate(R.layout.adapter_color, null);
        } else {
            imageLayout = convertView;
        }
        this.colorView = imageLayout.findViewById(R.id.img_editing);
        // The stored Integer is the colour itself, not a resource id, so it goes straight to
        // setBackgroundColor.
        this.colorView.setBackgroundColor(this.images.get(position).intValue());

        return imageLayout;
    }
}
