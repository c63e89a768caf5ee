/*
 * Adapter that shows a thumbnail for each effect item and marks the selected row. getView reuses
 * or inflates a row, decodes the item's thumbnail resource into a bitmap and compares the row
 * index, as text, with the stored selection. setSelectedPosition converts the index to text and
 * rebinds all visible rows.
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

public class OverlayAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<EffectItem> items;
    public LayoutInflater inflater;
    /**
     * Overwritten by each getView call, so these fields hold the views of the last row bound.
     */
    public ImageView imageView;
    public RelativeLayout selectMark;
    /**
     * Kept as text; the empty default equals no row's text, so nothing is marked until
     * setSelectedPosition runs. Example: setSelectedPosition(3) stores "3", which matches only
     * position 3 in getView.
     */
    public String selectedPosition = "";

    public OverlayAdapter(Context context, ArrayList<EffectItem> items) {
        super();
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos + "";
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
            vi = inflater.inflate(R.layout.adapter_overlay, null);


        imageView = vi.findViewById(R.id.img_editing);
        selectMark = vi.findViewById(R.id.laySelect);

        int thumb = items.get(position).getThumbResId();

        // Decoding happens on every bind, also for recycled rows.
        Bitmap b= BitmapFactory.decodeResource(context.getResources(),thumb);
        imageView.setImageBitmap(b);

        if (selectedPosition.equals(position + "")) {
            selectMark.setVisibility(View.VISIBLE);
        }else {
            selectMark.setVisibility(View.GONE);
        }

        return vi;
    }


}
