// Ad SDK stand-in: an ad request and its builder.
package c.b.b.c.a;

public class e {
    public static class a {
        public e a() {
            return new e();
        }
    }
}
