// Stand-in for androidx.percentlayout.widget.PercentRelativeLayout (androidx percentlayout, not
// served): the app uses it as a plain RelativeLayout container; percent sizes are not applied.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
