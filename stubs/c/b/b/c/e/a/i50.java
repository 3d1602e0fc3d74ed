// Ad SDK stand-in: wraps the native ad listener.
package c.b.b.c.e.a;

public class i50 {
    public i50(c.b.b.c.a.a0.b_2.c_2 listener) {
    }
}
