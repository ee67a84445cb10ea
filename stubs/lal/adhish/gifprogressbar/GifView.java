// Stand-in for the GIF progress-bar library, which these machines can't fetch: an ImageView that shows the image
// set on it, without animating it.
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
