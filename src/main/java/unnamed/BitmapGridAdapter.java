/*
 * Supplies a grid with one image cell per bitmap in the list passed to the constructor. The list
 * is kept by reference, so count, items and ids all come straight from its current contents and
 * indexes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.ArrayList;

public class BitmapGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Bitmap> bitmaps;
    public LayoutInflater inflater;

    public BitmapGridAdapter(Context c, ArrayList<Bitmap> bitmaps) {
        context = c;
        this.bitmaps = bitmaps;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows the shared list, so adding or removing bitmaps in it changes how many
        // cells the grid asks for.
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so the third cell gets id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and any recycled convertView is replaced, so each
        // cell starts from the layout.
        convertView = inflater.inflate(R.layout.adapter_sticker, null);

        // The holder stays local and is not attached to the view; it only carries the image view
        // reference for this call.
        GridCellHolder holder = new GridCellHolder();
        holder.imageView = convertView.findViewById(R.id.imageView);

        holder.imageView.setImageBitmap(bitmaps.get(position));

        return convertView;
    }

    public class GridCellHolder {
        public ImageView imageView;
    }
}
