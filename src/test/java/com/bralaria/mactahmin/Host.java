package com.bralaria.mactahmin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowPausedLooper;

/** Test support: the backend replacement, and idling the main looper until something happened. */
final class Host {
    static Backend backend() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("backend.url", backend.url());
        return backend;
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
