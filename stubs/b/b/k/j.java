// Stand-in for AndroidX AppCompat's AppCompatActivity: toolbar as action bar and the Up hook.
package b.b.k;

import android.app.Activity;

public class j extends Activity {

    public void a(androidx.appcompat.widget.Toolbar t) {
        setActionBar(t);
    }

    public boolean r() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return r();
    }
}
