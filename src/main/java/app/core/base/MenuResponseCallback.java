/*
 * Appends the backend's menu entries to MainActivity's menuItems, then has the activity sync its
 * menus.
 */
package app.core.base;

import java.util.Arrays;

import app.core.base.model.MenuEntry;

import com.bralaria.mactahmin.MainActivity;

public class MenuResponseCallback implements ApiRequest.Callback<MenuEntry[]> {
    public final MainActivity activity;

    public MenuResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(MenuEntry[] response) {
        // A failed request yields null: nothing is appended, but the menus still sync.
        if (response != null) {
            activity.menuItems.addAll(Arrays.asList(response));
        }
        activity.syncMenus();
    }
}
