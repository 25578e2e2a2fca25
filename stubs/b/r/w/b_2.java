// Stand-in for AndroidX Navigation's ActionBarOnDestinationChangedListener: title and Up arrow.
package b.r.w;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

public class b_2 implements a_2 {

    private final Activity activity;
    private final c_2 config;

    public b_2(Activity activity, c_2 config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void a(b.r.f controller, b.r.i destination, Bundle args) {
        ActionBar bar = activity.getActionBar();
        if (bar == null || destination == null) {
            return;
        }
        if (destination.label != null) {
            // Unlike the library, the label is set as is, without filling {argument} placeholders
            // from args.
            bar.setTitle(destination.label);
        }
        bar.setDisplayHomeAsUpEnabled(!a.a.b.b.a_2.a(destination, config.c()));
    }
}
