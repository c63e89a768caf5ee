/*
 * Listener of the contrast seek bar. It keeps no state and hands each progress value to the
 * activity's static applyRedChannelTint.
 */
package unnamed;

import android.widget.SeekBar;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditingActivity activity;

    public ContrastSeekListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Fires on every progress change, including programmatic ones. The raw progress is passed
        // unscaled to the red-channel tint on the activity's image view.
        ImageEditingActivity.applyRedChannelTint(this.activity, ImageEditingActivity.getImageView(this.activity), i);
    }

    /**
     * Only progress changes matter; the start and stop of a touch are ignored.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
