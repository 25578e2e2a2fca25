// Stand-in for Glide's request manager: starts bitmap requests.
package c.b.a;

import android.graphics.Bitmap;

public class k {
    public j<Bitmap> b() {
        return new j<>();
    }
}
