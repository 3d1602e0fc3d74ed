// Ad SDK stand-in: makes the native ad loader's builder.
package c.b.b.c.e.a;

import android.content.Context;

public class fn {
    public fn(in adManager, Context context, String adUnitId, e20 adapterFactory) {
    }

    public Object d(Context context, boolean remote) {
        return new bo();
    }
}
