/*
 * Confirm button of the pager's delete prompt. It deletes the file shown on the current page, then
 * brings the pager, its thumbnails and MyAlbumActivity's static path array back in step with the
 * shorter list.
 */
package unnamed;

import flexibility.product.design.photopeshayarilikhe.ui.MyAlbumActivity;
import flexibility.product.design.photopeshayarilikhe.ui.ViewPagerActivity;

import java.io.File;

/**
 * Confirms the pager's delete: removes the current page's file, then takes its path out of the
 * pager, the thumbnail row and the album's path array.
 */
public class DeleteConfirmCallback implements PromptDialog.ButtonCallback {
    public final ViewPagerActivity activity;

    public DeleteConfirmCallback(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PromptDialog dialog) {
        // The position is read before the removal; afterwards the same index names the next image.
        int position = activity.viewPager.getCurrentItem();
        // remove returns the path it took out, and that path names the file to delete.
        new File(activity.imagePaths.remove(position)).delete();
        // Tells the pager its data shrank; this must come after the removal.
        activity.pagerAdapter.notifyDataSetChanged();
        // shareImage indexes the album's array by page, so it must keep the pager's order.
        MyAlbumActivity.imagePaths = activity.imagePaths.toArray(new String[0]);
        // The thumbnails are rebuilt because each one's listener holds its page index.
        activity.imageContainer.removeAllViews();
        activity.addImageViews();
        // With the last image gone the pager closes, back to the album.
        if (activity.imagePaths.isEmpty()) {
            activity.finish();
        }
    }
}
