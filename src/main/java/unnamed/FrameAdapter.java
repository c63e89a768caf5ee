/*
 * Adapter that shows one thumbnail per effect item, with a mark on the chosen row. getView reuses
 * or inflates a row, decodes the item's thumbnail resource into a bitmap and shows or hides the
 * mark. setSelectedPosition stores the index and makes every visible row rebind, so the mark
 * moves.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.ArrayList;

public class FrameAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<EffectItem> items;
    public LayoutInflater inflater;
    /**
     * These two fields are overwritten by each getView call, so they only point at the views of
     * the row bound last.
     */
    public ImageView imageView;
    public RelativeLayout selectMark;
    /**
     * Starts at 0, so the first item is marked before any selection is made.
     */
    public int selectedPosition;

    public FrameAdapter(Context context, ArrayList<EffectItem> items) {
        super();
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // Rebinding all rows hides the old mark and shows the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.adapter_frame, null);


        imageView = vi.findViewById(R.id.img_editing);
        selectMark = vi.findViewById(R.id.laySelect);

        int thumb = items.get(position).getThumbResId();

        // The thumbnail is decoded from the resource on every bind, including when a recycled row
        // is reused.
        Bitmap b= BitmapFactory.decodeResource(context.getResources(),thumb);
        imageView.setImageBitmap(b);

        if (position == selectedPosition) {
            selectMark.setVisibility(View.VISIBLE);
        }else {
            selectMark.setVisibility(View.GONE);
        }

        return vi;
    }


}
