/*
 * Runs MainActivity through Robolectric's full setup, then hands idleUntil a condition that holds
 * once AppState.ready is set or any toast exists. After that it prints the action bar title, the
 * current destination's label, every toolbar menu item (tagging hidden ones), the stored push
 * token and the latest toast text.
 */
package com.bralaria.mactahmin;

import android.view.Menu;
import android.widget.Toolbar;

import app.core.base.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: launches MainActivity as Android does, against the backend replacement, and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start extends Host {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either condition ends the wait, so a start that fails with a toast still reaches the
        // printout.
        idleUntil(() -> AppState.ready || ShadowToast.getLatestToast() != null);
        System.out.println("title: " + activity.getActionBar().getTitle());
        System.out.println("destination: " + activity.getNavController().b().label);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int index = 0; index < menu.size(); index++) {
            // Hidden items are still printed, only tagged, so the output shows the whole menu.
            System.out.println("menu: " + menu.getItem(index).getTitle() + (menu.getItem(index).isVisible() ? "" : " (hidden)"));
        }
        System.out.println("push token: " + AppState.prefs.get("push_token"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
