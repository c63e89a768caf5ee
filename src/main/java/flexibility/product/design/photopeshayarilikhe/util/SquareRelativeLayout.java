/*
 * A RelativeLayout whose height is measured from the width constraint its parent passes. Its three
 * constructors forward to RelativeLayout, covering creation from code and from XML.
 */
package flexibility.product.design.photopeshayarilikhe.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout
{
    public SquareRelativeLayout(Context context)
    {
        super(context);
    }

    // Uses the width spec for both dimensions so the layout stays square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // With a parent offering exactly 300px of width, children are laid out as if the height
        // were also exactly 300px, whatever height spec was given.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
