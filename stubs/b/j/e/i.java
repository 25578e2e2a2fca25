// Stand-in for NotificationCompat's builder: hands on to Android's Notification.Builder.
package b.j.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class i {
    public final Notification Q = new Notification();
    public int m;
    public PendingIntent g;
    private final Notification.Builder builder;

    public i(Context context, String channelId) {
        builder = new Notification.Builder(context, channelId);
    }

    public static CharSequence d(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public i a(int defaults) {
        Q.defaults = defaults;
        return this;
    }

    public i b(CharSequence title) {
        builder.setContentTitle(d(title));
        return this;
    }

    public i a(CharSequence text) {
        builder.setContentText(d(text));
        return this;
    }

    public i a(Bitmap largeIcon) {
        builder.setLargeIcon(largeIcon);
        return this;
    }

    public i a(int flag, boolean on) {
        Q.flags = on ? Q.flags | flag : Q.flags & ~flag;
        return this;
    }

    public i a(g style) {
        builder.setStyle(new Notification.BigPictureStyle().bigPicture(style.e));
        return this;
    }

    public Notification a() {
        // Unlike NotificationCompat.Builder, this stub has no small-icon or ticker setters, so
        // both come only from fields written into Q.
        Notification notification = builder.setSmallIcon(Q.icon).setTicker(Q.tickerText).setDefaults(Q.defaults)
                .setPriority(m).setContentIntent(g).build();
        notification.flags |= Q.flags;
        return notification;
    }
}
