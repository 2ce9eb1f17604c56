/*
 * Stateless singleton over one private SharedPreferences file. Each call takes the Context used to
 * open that file, and a missing key reads as an empty string or 0.
 */
package garberia.xpress.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private static final String PREFS = "garberia_prefs";
    private static PreferenceManager instance;

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getStringPreference(Context context, String key) {
        // The "" default lets callers test length() > 0 for presence, as LoginActivity does with
        // the token.
        return prefs(context).getString(key, "");
    }

    public void putStringPreference(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public int getIntegerPreference(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
