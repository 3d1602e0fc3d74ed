// Ad SDK stand-in: a full-screen ad's content callback.
package c.b.b.c.a;

public abstract class ContentCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(l error) {
    }
}
