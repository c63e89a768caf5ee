/*
 * Listener of the glow seek bar. It keeps no state and passes the shifted progress to the
 * activity's applyChannelScale.
 */
package unnamed;

import android.widget.SeekBar;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class GlowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditingActivity activity;

    public GlowSeekListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Shifts progress up by 250 before passing it on. For example, progress 0 sends 250.0 and
        // progress 100 sends 350.0.
        this.activity.applyChannelScale((float) (i + 250));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The start and stop of a touch are ignored; only progress changes reach the image.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
