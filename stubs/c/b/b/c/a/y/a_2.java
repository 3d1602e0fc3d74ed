// Ad SDK stand-in: a rewarded ad. It always loads; once shown it ends at once, and its content callback is told.
package c.b.b.c.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.c.a.ContentCallback;
import c.b.b.c.a.e;

public class a_2 {
    private ContentCallback contentCallback;

    public static void a(Context context, String adUnitId, e request, LoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new a_2()));
    }

    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) contentCallback.onAdDismissed();
        });
    }

    public void b(ContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }
}
