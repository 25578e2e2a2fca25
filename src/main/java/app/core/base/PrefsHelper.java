/*
 * Reads and writes string values in the app's default SharedPreferences.
 */
package app.core.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    public PrefsHelper(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String get(String key) {
        // Returns null for a key that was never stored.
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        // Each put opens a new editor and commits synchronously, so the value is written when put
        // returns.
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
