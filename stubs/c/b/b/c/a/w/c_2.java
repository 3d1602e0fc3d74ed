// Ad SDK stand-in: the SDK init listener.
package c.b.b.c.a.w;

public interface c_2 {
    void a(b_2 initializationStatus);
}
