package unnamed;

import android.view.Gravity;
import android.view.View;

import flexibility.product.design.photopeshayarilikhe.R;
import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * Cycles text alignment: center (0) to right (1) to left (2) and back to center.
 */
public class AlignToggleListener implements View.OnClickListener {
    public final ImageEditingActivity activity;

    public AlignToggleListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    /**
     * The else-if chain makes one step per click; separate ifs would cascade from 0 straight back
     * to 0. An index outside 0 to 2 matches no branch, so the click then changes nothing.
     */
    @Override
    public void onClick(View v) {
        // Toggle the value of effectIndex between 0, 1, and 2
        if (ImageEditingActivity.getEffectIndex(activity) == 0) {
            // If the effectIndex is currently 0, set it to 1
            ImageEditingActivity.setEffectIndex(activity, 1);

            // Set the gravity button's image to ic_align_right
            ImageEditingActivity.getGravityButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_align_right));

            // Set the gravity of the edit text to Gravity.RIGHT for right alignment
            ImageEditingActivity.getEditText(activity).setGravity(Gravity.RIGHT);
        }
        // If the effectIndex is currently 1, set it to 2
        else if (ImageEditingActivity.getEffectIndex(activity) == 1) {
            // Set the gravity button's image to ic_align_left
            ImageEditingActivity.getGravityButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_align_left));

            // Set the gravity of the edit text to Gravity.LEFT for left alignment
            ImageEditingActivity.getEditText(activity).setGravity(Gravity.LEFT);
            // If the effectIndex is currently 1, set it to 2
            ImageEditingActivity.setEffectIndex(activity, 2);
        }
        // If the effectIndex is currently 2, set it to 0
        else if (ImageEditingActivity.getEffectIndex(activity) == 2) {
            // Index 0 pairs with center alignment, where the cycle starts again.
            ImageEditingActivity.setEffectIndex(activity, 0);

            // Set the gravity button's image to ic_align_center
            ImageEditingActivity.getGravityButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_align_center));

            // Set the gravity of the edit text to Gravity.CENTER for center alignment
            ImageEditingActivity.getEditText(activity).setGravity(Gravity.CENTER);
        }

    }
}
