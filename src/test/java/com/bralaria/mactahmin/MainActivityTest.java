/*
 * Robolectric tests of MainActivity run against the local backend from Host. They cover the layout
 * and toolbar, and the start sequence that stores the push token, loads menus, registers the
 * device and subscribes to topics. They also cover the options menu as the user changes, up
 * navigation and the ad rotation. Background replies are reached with idleUntil, and timed
 * behavior by idling the main looper for set durations.
 */
package com.bralaria.mactahmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Toolbar;

import app.core.base.AppState;
import app.core.base.model.Ad;

import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Host {
    /**
     * Reads the options menu from the toolbar view.
     */
    private static Menu menu(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void launchShowsLayoutWithToolbarAsActionBar() {
        MainActivity activity = launch();
        assertNotNull(activity.findViewById(R.id.nav_host_fragment));
        assertNotNull(activity.getActionBar());
        assertNotNull(menu(activity).findItem(R.id.action_credit));
    }

    @Test
    public void startStoresPushTokenAndLoadsMenus() {
        MainActivity activity = launch();
        String[] token = new String[1];
        // The assertion right after this call requires the listener to run during it, so the token
        // is already known.
        FirebaseInstanceId.l().b().a(activity, result -> token[0] = ((c.d.d.i.w0) result).a);
        assertNotNull(token[0]);
        assertEquals(token[0], AppState.prefs.get("push_token"));
        // The backend replacement serves two menu entries.
        assertTrue(idleUntil(() -> activity.menuItems.size() == 2));
    }

    @Test
    public void registrationLoadsUserAndTakesTheAppHome() {
        MainActivity activity = started();
        assertNotNull(AppState.getUser());
        // Registration created exactly one user at the backend, and that user is not VIP.
        assertEquals(1, backend.users.size());
        assertFalse(activity.isVip());
        // A non-VIP user follows sub_all and sub_normal.
        assertEquals(Set.of("sub_all", "sub_normal"), c.d.d.l.a_2.a().topics);
        assertEquals(R.id.nav_home, activity.getNavController().b().g);
        assertEquals("Home", activity.getActionBar().getTitle());
        assertEquals(3, activity.products.size());

        // the same device registers as the same user; a VIP user follows the other topic
        backend.users.values().iterator().next().vip = true;
        // Registering again after the backend's flag changes reloads the user.
        activity.registerDevice();
        assertTrue(idleUntil(() -> AppState.getUser().isVip()));
        assertEquals(1, backend.users.size());
        assertTrue(activity.isVip());
        assertEquals(Set.of("sub_all", "sub_vip"), c.d.d.l.a_2.a().topics);

        // the watchdog leaves a finished start alone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Idling 31 s passes the watchdog's 30 s mark with no toast and no finish.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sessionFailureShowsToastAndRestarts() {
        // Stopping the backend first makes every request fail, so the session can't start.
        backend.stop();
        MainActivity activity = launch();
        assertTrue(idleUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals(activity.getString(R.string.session_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The restart relaunches MainActivity itself.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertNull(AppState.getUser());

        // the watchdog acts on a start that has not finished in 30 s
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // With the start never ready, another toast follows after 30 s.
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void optionsMenuFollowsTheUser() {
        MainActivity activity = started();
        Menu menu = menu(activity);
        assertTrue(menu.findItem(R.id.action_credit).isVisible());
        // The credit title shows the user's credit, zero for a new user.
        assertEquals("Credit: 0", menu.findItem(R.id.action_credit).getTitle());

        // The credit item navigates to the credits screen and retitles the action bar.
        menu.performIdentifierAction(R.id.action_credit, 0);
        assertEquals(R.id.nav_credit, activity.getNavController().b().g);
        assertEquals("Credits", activity.getActionBar().getTitle());

        menu.performIdentifierAction(R.id.action_privacy, 0);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy item opens a view intent on a URL carrying the document id.
        assertTrue(privacy.getDataString().contains("PRIVACY_POLICY_DOCUMENT_ID"));

        // The vip item loads a chat page into webView1 with JavaScript on.
        menu.performIdentifierAction(R.id.action_vip, 0);
        WebView webView = activity.findViewById(R.id.webView1);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://tawk.to/chat/"));

        backend.users.values().iterator().next().vip = true;
        activity.registerDevice();
        assertTrue(idleUntil(() -> AppState.getUser().isVip()));
        // Once the user is VIP, both the credit and vip items are hidden.
        assertFalse(menu.findItem(R.id.action_credit).isVisible());
        assertFalse(menu.findItem(R.id.action_vip).isVisible());
    }

    @Test
    public void navigateUpGoesBackOrRebuildsTheParent() {
        MainActivity activity = started();
        b.r.f nav = activity.getNavController();
        nav.a(R.id.nav_credit, null);
        // Away from home, the action bar shows the up arrow.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // A home click pops back to nav_home and removes the up arrow.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(R.id.nav_home, nav.b().g);
        assertEquals("Home", activity.getActionBar().getTitle());
        assertEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        // a single entry left: the parent is rebuilt as a new task and this activity finishes
        nav.j.clear();
        // Clearing j before navigating leaves only the credit entry.
        nav.a(R.id.nav_credit, null);
        assertTrue(activity.r());
        assertTrue(activity.isFinishing());
        Intent parent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), parent.getComponent().getClassName());
        // The rebuilt parent's deep-link ids start at nav_graph.
        assertEquals(R.id.nav_graph, parent.getIntArrayExtra("android-support-nav:controller:deepLinkIds")[0]);
    }

    @Test
    public void adsCycleAndShowToUsersWithoutVip() {
        MainActivity activity = started();
        // Trace of the rotation: calls one, two and three give Live scores, Match tips, Live
        // scores, so there are two ads.
        Ad first = activity.nextAd();
        Ad second = activity.nextAd();
        assertEquals("Live scores", first.getTitle());
        assertEquals("Match tips", second.getTitle());
        assertSame(first, activity.nextAd());

        // The timer's run after 5 s makes the fourth call, hence Match tips.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Match tips", shadowOf(dialog).getTitle());

        ShadowAlertDialog.reset();
        // Clearing handler lets the check below see whether startAdTimer created a new one.
        activity.handler = null;
        activity.syncVip(true);
        MainActivity.startAdTimer(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // For a VIP user, no handler is created and no dialog appears in 6 s.
        assertNull(activity.handler);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
