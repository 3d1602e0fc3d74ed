// Ad SDK stand-in: the holder of the ad manager.
package c.b.b.c.e.a;

public class kn {
    public static final kn f = new kn();
    public final in b = new in();
}
