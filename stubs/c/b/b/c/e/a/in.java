// Ad SDK stand-in: the ad manager.
package c.b.b.c.e.a;

public class in {
}
