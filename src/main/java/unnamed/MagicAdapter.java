/*
 * Adapter that shows a list of drawable resource ids as thumbnails, loaded through Glide, with a
 * mark on the selected row. getView reuses or inflates a row, starts the image load and shows or
 * hides the mark. setSelectedPosition stores the index and triggers a rebind of all visible rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.ArrayList;

public class MagicAdapter extends BaseAdapter {

    public Context context;
    /**
     * Each entry is used directly as a drawable resource id.
     */
    public ArrayList<Integer> items;
    public LayoutInflater inflater;
    /**
     * Both view fields are overwritten by each getView call and so refer to the last row bound.
     */
    public ImageView imageView;
    public RelativeLayout selectMark;
    /**
     * Defaults to 0, so item 0 is marked until another position is set.
     */
    public int selectedPosition;

    public MagicAdapter(Context context, ArrayList<Integer> items) {
        super();
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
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
            vi = inflater.inflate(R.layout.adapter_magic, null);


        imageView = vi.findViewById(R.id.img_editing);
        selectMark = vi.findViewById(R.id.laySelect);

        int thumb = items.get(position);
        // Passing a boxed Integer makes Glide treat the value as a resource id and load it into
        // the row's image.
        Glide.with(context).load(Integer.valueOf(thumb)).into(imageView);
        if (position == selectedPosition) {
            selectMark.setVisibility(View.VISIBLE);
        }else {
            selectMark.setVisibility(View.GONE);
        }

        // Asks for a garbage collection after every row bind.
        System.gc();
        return vi;
    }


}
