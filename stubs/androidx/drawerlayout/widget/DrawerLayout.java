// Stand-in for AndroidX DrawerLayout: a FrameLayout whose d() "opens" it by showing it on top.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void d(int gravity) {
        setVisibility(View.VISIBLE);
        bringToFront();
    }
}
