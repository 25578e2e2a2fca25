// Stand-in for Glide's entry point: a request manager for a context.
package c.b.a;

import android.content.Context;

public class b_2 {
    public static k b(Context context) {
        return new k();
    }
}
