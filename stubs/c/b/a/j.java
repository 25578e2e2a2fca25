// Stand-in for Glide's request builder: loads a bitmap from an http or file address off the
// main thread and hands it to the target on the main thread, or reports the failure.
package c.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import c.b.a.o.n.k;
import c.b.a.s.j.c_2;

import java.io.InputStream;
import java.net.URL;

public class j<T> {
    private String url;

    public j<T> a(k cacheStrategy) {
        return this;
    }

    public j<T> a(String url) {
        this.url = url;
        return this;
    }

    public c_2 a(final c_2 target) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            target.a(result, null);
                        } else {
                            target.c(null);
                        }
                    }
                });
            }
        }).start();
        return target;
    }
}
