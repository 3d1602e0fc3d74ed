// Ad SDK stand-in: wraps the ad listener.
package c.b.b.c.e.a;

public class fm {
    public final c.b.b.c.a.c_2 adListener;

    public fm(c.b.b.c.a.c_2 adListener) {
        this.adListener = adListener;
    }
}
