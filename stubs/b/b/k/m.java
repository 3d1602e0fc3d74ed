// Ad SDK stand-in: its entry points.
package b.b.k;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class m {
    public static class e {
        /** SDK init; the listener is told on the main looper, never inside the call. */
        public static void x0(Context context, c.b.b.c.a.w.c_2 listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(new c.b.b.c.a.w.b_2()));
        }

        public static <T> T t(T value, String message) {
            if (value == null) throw new NullPointerException(message);
            return value;
        }
    }
}
