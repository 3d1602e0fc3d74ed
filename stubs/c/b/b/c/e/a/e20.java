// Ad SDK stand-in: the mediation adapter factory.
package c.b.b.c.e.a;

public class e20 {
}
