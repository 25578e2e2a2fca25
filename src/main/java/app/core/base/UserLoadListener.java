/*
 * Told each time AppState.setUser runs, with the new user or null.
 */
package app.core.base;

import app.core.base.model.User;

public interface UserLoadListener {
    void onUserLoaded(User user);
}
