// Ad SDK stand-in: its log.
package c.b.b.c.b.l;

import android.util.Log;

public class d_2 {
    public static void u3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void g3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
