// Ad SDK stand-in: the banner view; it keeps the size's height and shows nothing else.
package c.b.b.c.a;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    public h(Context context) {
        super(context);
    }

    public void setAdSize(f size) {
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads a banner: there is no ad server to ask. */
    public void a(e request) {
    }
}
