/*
 * Listener of the blur tool's seek bar. Each progress change sets the activity's blur radius, runs
 * BitmapFilter.applyBlur on the static baseBitmap and shows the result in the blur image view.
 */
package unnamed;

import android.widget.SeekBar;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditingActivity activity;

    public BlurSeekListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Adds 1 so that progress 0 still gives radius 1. Every change blurs baseBitmap afresh
        // rather than the previous result, so blurs never stack.
        ImageEditingActivity.setBlurRadius(this.activity, i + 1);
        // baseBitmap must be set before the bar moves, because applyBlur reads its size first. The
        // whole blur runs inside this callback, once for every change.
        ImageEditingActivity.getBlurImage(this.activity).setImageBitmap(BitmapFilter.applyBlur(this.activity, ImageEditingActivity.baseBitmap, ImageEditingActivity.getBlurRadius(this.activity)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
