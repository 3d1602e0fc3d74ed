// Ad SDK stand-in: an ad error.
package c.b.b.c.a;

public class l {
}
