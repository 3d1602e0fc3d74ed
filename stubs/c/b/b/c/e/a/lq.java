// Ad SDK stand-in: the native ad loader's delegate.
package c.b.b.c.e.a;

public class lq {
    public fm listener;
}
