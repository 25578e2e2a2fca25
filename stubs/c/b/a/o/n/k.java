// Stand-in for Glide's disk cache strategy; this stand-in caches nothing.
package c.b.a.o.n;

public class k {
    public static final k a = new k();
}
