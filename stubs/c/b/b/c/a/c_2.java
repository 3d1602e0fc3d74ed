// Ad SDK stand-in: an ad listener; c is told when an ad fails to load.
package c.b.b.c.a;

public abstract class c_2 {
    public void c(l error) {
    }
}
