// Stand-in for a Play services task's success listener.
package c.d.b.a.k;

public interface f {
    void a(Object result);
}
