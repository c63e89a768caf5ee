// Stand-in for the gifprogressbar library's GifView, which no registry here serves: it shows the
// resource it is given as a still image instead of playing it.
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the loading picture of the ad dialog; setImageResource shows that resource.
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
