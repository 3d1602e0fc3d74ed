// Ad SDK stand-in: the built native ad loader.
package c.b.b.c.e.a;

public class kq {
    public final lq delegate;

    public kq(lq delegate) {
        this.delegate = delegate;
    }
}
