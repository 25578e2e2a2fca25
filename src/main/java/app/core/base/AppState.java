package app.core.base;

import android.os.Handler;

import app.core.base.model.User;

import c.d.e.k;

import com.bralaria.mactahmin.MainActivity;

/**
 * The app's shared state: the loaded user, the preferences and the running activity.
 */
public class AppState {
    public static PrefsHelper prefs;
    public static ActivityCallbacks callbacks;
    public static UserLoadListener userListener;
    public static MainActivity activity;
    public static boolean ready;
    public static Handler handler;

    private static User user;
    private static boolean registering;

    public static void setUser(User u) {
        user = u;
        registering = false;
        if (userListener != null) {
            userListener.onUserLoaded(u);
        }
    }

    public static User getUser() {
        return user;
    }

    /**
     * True when a user is loaded. Without one, registers the device once its push token is known.
     */
    public static boolean checkUser() {
        if (user == null && !registering && callbacks != null && prefs.get("push_token") != null) {
            registering = true;
            callbacks.registerDevice();
        }
        return user != null;
    }

    /**
     * Marks the start done and starts the ad timer.
     */
    public static void start() {
        ready = true;
        MainActivity.startAdTimer(activity);
    }

    public static k json() {
        return new k();
    }
}
