package app.core.base;

/**
 * The startup watchdog: when the start has not finished, refreshes the user.
 */
public class StartupTask implements Runnable {
    @Override
    public void run() {
        if (!AppState.ready) {
            AppState.activity.refreshUser();
        }
    }
}
