// Ad SDK stand-in: the native ad loader's builder.
package c.b.b.c.e.a;

public class bo {
    private final lq delegate = new lq();

    public void H3(i50 nativeAdListener) {
    }

    public void C1(fm adListener) {
        delegate.listener = adListener;
    }

    public void U3(ut options) {
    }

    public kq b() {
        return new kq(delegate);
    }
}
