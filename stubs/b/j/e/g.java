// Stand-in for NotificationCompat's big picture style: the picture.
package b.j.e;

import android.graphics.Bitmap;

public class g {
    public Bitmap e;
}
