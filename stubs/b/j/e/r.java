// Stand-in for AndroidX Core's TaskStackBuilder: collects intents and starts them as one stack.
package b.j.e;

import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;

public class r {

    public ArrayList<Intent> b_4 = new ArrayList<>();
    private final Context context;

    public r(Context c) {
        context = c;
    }

    public r a(Intent intent) {
        b_4.add(intent);
        return this;
    }

    public void a() {
        if (b_4.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        context.startActivities(b_4.toArray(new Intent[0]));
    }
}
