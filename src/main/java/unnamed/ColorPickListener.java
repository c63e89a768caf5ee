package unnamed;

import android.graphics.PorterDuff;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import flexibility.product.design.photopeshayarilikhe.ui.ImageEditingActivity;

public class ColorPickListener implements ColorSeekBar.OnColorChangeListener {
    public final ImageEditingActivity activity;

    public ColorPickListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }

    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        // SRC_ATOP tints only the pixels the image already covers, so transparent areas stay
        // clear. The same color is kept in backgroundTint.
        ImageEditingActivity.getImageView(this.activity).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.activity.backgroundTint = color;
    }
}
