/*
 * Forwards every SeekBar progress value to the editor activity's applyColorPalette, and ignores
 * the start and stop of touch tracking.
 */
package unnamed;

import android.widget.SeekBar;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class TemperatureSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The only target of this listener, fixed when it is built.
     */
    public final ImageEditingActivity activity;

    public TemperatureSeekListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The raw progress goes straight to applyColorPalette on every change, so dragging
        // re-applies the palette once per step.
        this.activity.applyColorPalette(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
