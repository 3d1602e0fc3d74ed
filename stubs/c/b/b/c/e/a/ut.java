// Ad SDK stand-in: native ad options.
package c.b.b.c.e.a;

public class ut {
    public ut(int version, boolean a, int b, boolean c, int d, Object e, boolean f, int g) {
    }
}
