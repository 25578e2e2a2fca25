// Stand-in for Glide's transition; none is used.
package c.b.a.s.k;

public interface b_2 {
}
