// Stand-in for Glide's custom target: gets the loaded resource, or a call on failure.
package c.b.a.s.j;

import android.graphics.drawable.Drawable;

import c.b.a.s.k.b_2;

public abstract class c_2 {
    public abstract void a(Object resource, b_2 transition);

    public abstract void c(Drawable placeholder);
}
