/*
 * Shows size options as image cells from drawable resource ids, each one sixth of the screen wide,
 * framing the selected cell. The selection is an index stored by setSelectedPosition and compared
 * with each position when getView binds a cell, so a change shows once the cells are bound again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.ArrayList;

public class SizeAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> images;
    /**
     * 0 by default, so the first cell is framed before any selection is made.
     */
    public int selectedPosition;
    public LayoutInflater inflater;
    public LinearLayout itemLayout;
    public int screenWidth;
    public ImageView imageView;

    public SizeAdapter(Context context, ArrayList<Integer> images) {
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
        if (convertView == null) {
            imageLayout = this.inflater.inflate(R.layout.adapter_size, null);

        } else {
            imageLayout = convertView;
        }
        this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        // Integer division of the screen width: 720 px gives 120 px cells; -1 is MATCH_PARENT for
        // the height.
        imageLayout.setLayoutParams(new AbsListView.LayoutParams(this.screenWidth / 6, -1));
        this.itemLayout = imageLayout.findViewById(R.id.ll_main);
        this.imageView = imageLayout.findViewById(R.id.img_editing);
        int imageId = ((Integer) this.images.get(position)).intValue();
        // Glide fills the ImageView from the resource id at images[position] asynchronously.
        Glide.with(this.context).load(Integer.valueOf(imageId)).into(this.imageView);

        System.gc();
        // Clearing the background with resource 0 matters for recycled cells that were framed
        // before.
        if (position == this.selectedPosition) {
            this.itemLayout.setBackgroundResource(R.drawable.ic_rect_shape);
        } else {
            this.itemLayout.setBackgroundResource(0);
        }
        return imageLayout;
    }
}
