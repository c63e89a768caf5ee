/*
 * Shows a fixed palette of colour swatches with one highlighted choice. The list only sets how
 * many cells appear; the colour of each cell comes from its position, which picks one of fifteen
 * colour resources as a tint. setSelectedPosition records the highlighted cell, and the next
 * getView pass shows the marker for that position and hides it on the others, so a change appears
 * only once cells are bound again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.ArrayList;

public class BrushColorAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> images;
    /**
     * Starts at 0 as an int field, so the first swatch is marked until setSelectedPosition is
     * called.
     */
    public int selectedPosition;
    public LayoutInflater inflater;
    /**
     * This field and selectLayout hold the views of the row most recently bound and are
     * overwritten on every getView call.
     */
    public ImageView colorView;
    public RelativeLayout selectLayout;


    public BrushColorAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View imageLayout;
        // Reuses the recycled row when given one; such a row keeps its old visibility and tint
        // until the steps below set them again.
        if (convertView == null) {
            imageLayout = this.inflater.inflate(R.layout.adapter_brush_color, null);

        } else {
            imageLayout = convertView;
        }
        this.colorView = imageLayout.findViewById(R.id.img_editing);
        this.selectLayout = imageLayout.findViewById(R.id.laySelect);

        // Both branches set visibility, so a recycled row that was marked before gets its marker
        // hidden.
        if (position == this.selectedPosition) {
            this.selectLayout.setVisibility(View.VISIBLE);
        } else {
            this.selectLayout.setVisibility(View.GONE);

        }

        // Position n is tinted with b_color_(n+1): for example, position 3 takes b_color_4. Only
        // positions 0 through 14 are given a colour here.
        if (position == 0) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_1));

        }
        if (position == 1) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_2));
        }
        if (position == 2) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_3));
        }
        if (position == 3) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_4));
        }
        if (position == 4) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_5));
        }
        if (position == 5) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_6));
        }
        if (position == 6) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_7));
        }
        if (position == 7) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_8));
        }
        if (position == 8) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_9));
        }
        if (position == 9) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_10));
        }
        if (position == 10) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_11));
        }
        if (position == 11) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_12));
        }
        if (position == 12) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_13));
        }
        if (position == 13) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_14));
        }
        if (position == 14) {
            this.colorView.setColorFilter(this.context.getResources().getColor(R.color.b_color_15));
        }

        System.gc();
        return imageLayout;
    }
}
