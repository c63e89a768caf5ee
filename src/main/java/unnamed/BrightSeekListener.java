/*
 * Listener of the brightness bar. It keeps no state and passes the progress on unchanged, together
 * with the activity's main image view.
 */
package unnamed;

import android.widget.SeekBar;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

/**
 * The brightness seek bar's listener. Its progress, 0 to 510, goes to applyBrightness, which adds
 * progress - 255 to each color channel: 255 leaves the image as it is.
 */
public class BrightSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditingActivity activity;

    public BrightSeekListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Runs on every change, including ones set from code, so setting the bar's progress also
        // redraws the image.
        this.activity.applyBrightness(ImageEditingActivity.getImageView(this.activity), i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
