/*
 * Lists photo effects as thumbnails with captions, marking one as selected. For each position it
 * passes the cell's ImageView to the matching ImageFilters method, sets the caption from
 * effectNames at the same index, and finally decodes the item's thumbnail resource into the view.
 * The position, not the EffectItem, decides which filter and name a cell gets; the item supplies
 * only the thumbnail id. Selection is kept in selectedPosition and read on each getView pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import flexibility.product.design.photopeshayarilikhe.R;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<EffectItem> items;
    public LayoutInflater inflater;
    /**
     * Nineteen captions, indexed by position 0 through 18 in the same order as the filter calls in
     * getView.
     */
    public String[] effectNames = new String[]{"Original", "Greyscale", "Sepia", "Bloom", "Kakao", "Old", "Moon", "Night", "Gold", "Blue", "Charm", "Happy", "Candy", "Smoky", "Green", "Toon", "Moonrise", "Midnight", "Punch"};
    /**
     * Starts at 0, so the first effect, "Original", shows as selected until set.
     */
    public int selectedPosition;

    public EffectAdapter(Context context, ArrayList<EffectItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View imageLayout;
        // Reuses a recycled cell when one is passed; the selection styling below is rewritten in
        // both branches so old styling does not carry over.
        if (convertView == null) {
            imageLayout = this.inflater.inflate(R.layout.adapter_effect, null);
        } else {
            imageLayout = convertView;
        }

        ImageView imageView = imageLayout.findViewById(R.id.effect_img);
        TextView textView = imageLayout.findViewById(R.id.effect_name);
        RelativeLayout selectLayout = imageLayout.findViewById(R.id.laySelect);
        int imageId = ((EffectItem) this.items.get(position)).getThumbResId();
        if (position == this.selectedPosition) {
            selectLayout.setVisibility(View.VISIBLE);
            // -1 is opaque white as a packed ARGB int (0xFFFFFFFF), shown on the accent-coloured
            // caption bar.
            textView.setTextColor(-1);
            textView.setBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            selectLayout.setVisibility(View.GONE);
            // -16777216 is 0xFF000000, opaque black, on a white caption bar for unselected cells.
            textView.setTextColor(-16777216);
            textView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        }

        // Positions map one to one: e.g. position 8 calls applyGold and shows effectNames[8],
        // "Gold". Positions past 18 get neither a filter call nor a caption here.
        if (position == 0) {
            ImageFilters.applyOriginal(imageView);
            textView.setText(this.effectNames[0]);
        }
        if (position == 1) {
            ImageFilters.applyGreyscale(imageView);
            textView.setText(this.effectNames[1]);
        }
        if (position == 2) {
            ImageFilters.applySepia(imageView);
            textView.setText(this.effectNames[2]);
        }
        if (position == 3) {
            ImageFilters.applyBloom(imageView);
            textView.setText(this.effectNames[3]);
        }
        if (position == 4) {
            ImageFilters.applyKakao(imageView);
            textView.setText(this.effectNames[4]);
        }
        if (position == 5) {
            ImageFilters.applyOld(imageView);
            textView.setText(this.effectNames[5]);
        }
        if (position == 6) {
            ImageFilters.applyMoon(imageView);
            textView.setText(this.effectNames[6]);
        }
        if (position == 7) {
            ImageFilters.applyNight(imageView);
            textView.setText(this.effectNames[7]);
        }
        if (position == 8) {
            ImageFilters.applyGold(imageView);
            textView.setText(this.effectNames[8]);

        }
        if (position == 9) {
            ImageFilters.applyBlue(imageView);
            textView.setText(this.effectNames[9]);

        }
        if (position == 10) {
            ImageFilters.applyCharm(imageView);
            textView.setText(this.effectNames[10]);

        }
        if (position == 11) {
            ImageFilters.applyHappy(imageView);
            textView.setText(this.effectNames[11]);

        }
        if (position == 12) {
            ImageFilters.applyCandy(imageView);
            textView.setText(this.effectNames[12]);

        }
        if (position == 13) {
            ImageFilters.applySmoky(imageView);
            textView.setText(this.effectNames[13]);

        }
        if (position == 14) {
            ImageFilters.applyGreen(imageView);
            textView.setText(this.effectNames[14]);

        }
        if (position == 15) {
            ImageFilters.applyToon(imageView);
            textView.setText(this.effectNames[15]);

        }
        if (position == 16) {
            ImageFilters.applyMoonrise(imageView);
            textView.setText(this.effectNames[16]);

        }
        if (position == 17) {
            ImageFilters.applyMidnight(imageView);
            textView.setText(this.effectNames[17]);

        }
        if (position == 18) {
            ImageFilters.applyPunch(imageView);
            textView.setText(this.effectNames[18]);

        }

        // The thumbnail bitmap is set only after the filter call for this position, and it is
        // decoded from resources again on every bind.
        imageView.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), imageId));
        return imageLayout;
    }
}
