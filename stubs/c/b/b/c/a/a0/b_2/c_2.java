// Ad SDK stand-in: the native ad listener; no native ad ever loads here.
package c.b.b.c.a.a0.b_2;

public interface c_2 {
}
