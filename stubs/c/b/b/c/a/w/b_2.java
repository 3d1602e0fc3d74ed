// Ad SDK stand-in: the SDK init status.
package c.b.b.c.a.w;

public class b_2 {
}
