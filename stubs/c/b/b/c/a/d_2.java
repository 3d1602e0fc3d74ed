// Ad SDK stand-in: the native ad loader.
package c.b.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.c.e.a.fm;
import c.b.b.c.e.a.kq;
import c.b.b.c.e.a.mm;

public class d_2 {
    private final kq loader;

    public d_2(Context context, kq loader, mm parcel) {
        this.loader = loader;
    }

    /** Loads a native ad: with no ad server there is no fill, and the ad listener's c is told. */
    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            fm listener = loader.delegate.listener;
            if (listener != null) listener.adListener.c(new l());
        });
    }
}
