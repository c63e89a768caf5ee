/*
 * Maps every seek bar change, from the user or from code, straight to the activity's saturation
 * level. The start and stop callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditingActivity activity;

    public SaturationSeekListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    /**
     * A bar whose maximum is above 256 gives levels above 1.0; for example, progress 384 gives
     * 1.5.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is divided by 256 to give the saturation level. For example, progress 128 gives
        // 0.5 and progress 256 gives 1.0.
        ImageEditingActivity.setSaturationLevel(this.activity, ((float) i) / 256.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
