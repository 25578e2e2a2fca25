// Stand-in for a Play services task that has already succeeded with its result.
package c.d.b.a.k;

import android.app.Activity;

public class h {
    private final Object result;

    public h(Object result) {
        this.result = result;
    }

    public h a(Activity activity, f listener) {
        listener.a(result);
        return this;
    }
}
