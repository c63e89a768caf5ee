/*
 * A seek bar listener that ignores progress changes. On release, it replaces the image view's
 * bitmap with blurBitmap applied to the static baseBitmap.
 */
package unnamed;

import android.widget.SeekBar;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class SharpenSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditingActivity activity;

    public SharpenSeekListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    /**
     * This is empty, so dragging shows nothing until release. Progress set from code fires no stop
     * callback and has no effect.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Each result starts from baseBitmap, not from the bitmap on screen, so successive drags do
     * not compound.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs only when the finger lifts, not on every step. The value comes from the sharpen
        // seek bar plus 1, so progress 0 becomes 1.
        ImageEditingActivity.getImageView(this.activity).setImageBitmap(ImageEditingActivity.blurBitmap(this.activity, ImageEditingActivity.baseBitmap, ImageEditingActivity.getSharpenSeek(this.activity).getProgress() + 1));
    }
}
