/*
 * Declares a contract for setting an Android component's enabled mode and listing component names.
 */
package app.component;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ComponentController {
    void setComponentEnabled(Context context, ComponentName componentName, int mode) throws ComponentControlException;

    List<String> getComponentNames();
}
