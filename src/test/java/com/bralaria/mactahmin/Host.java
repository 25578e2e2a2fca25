package com.bralaria.mactahmin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.base.AppState;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowPausedLooper;

/** Test support: the backend replacement, and idling the main looper until something happened. */
public abstract class Host {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Launches MainActivity as Android does, with no user loaded yet. */
    static MainActivity launch() {
        AppState.userListener = null;
        AppState.setUser(null);
        c.d.d.l.a_2.a().topics.clear();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches MainActivity and lets the start run until it is done. */
    static MainActivity started() {
        MainActivity activity = launch();
        idleUntil(() -> AppState.ready && !activity.products.isEmpty() && !activity.ads.isEmpty());
        return activity;
    }

    /** Runs the main looper, background results included, until done says so (10 s at most). */
    static boolean idleUntil(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            looper.idle();
            if (done.getAsBoolean()) {
                return true;
            }
            looper.poll(50);
        }
        return false;
    }
}
