/*
 * An ImageView subclass with no behavior of its own; its constructors pass their arguments
 * straight to ImageView.
 */
package flexibility.product.design.photopeshayarilikhe.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The editor's main image (iv_ImageView). The tools preview on it through the ImageView calls
 * alone: bitmap, color filter and visibility.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The third argument goes to ImageView as its default style attribute.
     */
    public TouchImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
