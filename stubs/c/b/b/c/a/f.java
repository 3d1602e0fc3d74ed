// Ad SDK stand-in: a banner size.
package c.b.b.c.a;

import android.content.Context;

public class f {
    public final int width;
    public final int height;

    f(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An adaptive banner size for the given width in dp; this stand-in's height is 50 dp. */
    public static f a(Context context, int width) {
        return new f(width, 50);
    }
}
