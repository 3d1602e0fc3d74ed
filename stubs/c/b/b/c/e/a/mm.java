// Ad SDK stand-in: the request parcel.
package c.b.b.c.e.a;

public class mm {
    public static final mm a = new mm();
}
