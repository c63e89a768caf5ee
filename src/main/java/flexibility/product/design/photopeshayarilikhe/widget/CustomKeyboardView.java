/*
 * A KeyboardView with one addition: showWithAnimation starts an animation on the view and hands
 * the animation's events to a KeyboardShowAnimationListener built around this view.
 */
package flexibility.product.design.photopeshayarilikhe.widget;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.animation.Animation;

import unnamed.KeyboardShowAnimationListener;

/**
 * The editor's on-screen keyboard for the scripts the system keyboard may lack; its pages are the
 * res/xml kbd_* keyboards.
 */
public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays the animation (the slide-in) and makes the view visible when it ends.
     */
    public void showWithAnimation(Animation animation) {
        // The listener is set before the start so it is in place for the whole run; it replaces
        // any listener the animation already had.
        animation.setAnimationListener(new KeyboardShowAnimationListener(this));
        startAnimation(animation);
    }
}
