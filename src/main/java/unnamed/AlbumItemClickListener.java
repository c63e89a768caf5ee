/*
 * Opens the pager screen when an album item is tapped, passing the tapped position as a string
 * extra named "pos". Long presses do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.ui.MyAlbumActivity;
import flexibility.product.design.photopeshayarilikhe.ui.ViewPagerActivity;

public class AlbumItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    public final MyAlbumActivity activity;

    public AlbumItemClickListener(MyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every position goes to the same call with the position unchanged, so taps at 3 and at 4
        // both open the pager at their own index.
        if (position % 3 == 0) {
            openViewPager(position);
        } else {
            openViewPager(position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {}

    public final void openViewPager(int position) {
        Intent intent = new Intent(activity.getApplicationContext(), ViewPagerActivity.class);
        // The position is sent as text, so 5 becomes "5" and the receiver must read a string
        // extra.
        intent.putExtra("pos", String.valueOf(position));
        activity.startActivity(intent);
    }
}
