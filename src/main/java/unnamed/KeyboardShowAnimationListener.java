/*
 * Makes the custom keyboard view visible only once its animation has finished; start and repeat do
 * nothing, so this listener changes no visibility while the animation runs.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import flexibility.product.design.photopeshayarilikhe.widget.CustomKeyboardView;

public class KeyboardShowAnimationListener implements Animation.AnimationListener {
    public final CustomKeyboardView view;

    public KeyboardShowAnimationListener(CustomKeyboardView customKeyboardView) {
        this.view = customKeyboardView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
