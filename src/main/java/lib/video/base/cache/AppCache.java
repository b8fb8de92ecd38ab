/*
 * Wraps one private SharedPreferences file behind a single instance for the whole process. The
 * first getInstance(Context) call creates that instance from the application context. Every alias
 * (getDefault, get, forContext, from) returns the same instance, and the aliases that take no
 * context find the application by reflection. The typed getters and setters map one to one onto
 * the preferences, objects are stored as Gson JSON strings, and the logged-out flag has its own
 * key.
 */
package lib.video.base.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value cache (one SharedPreferences file). Every screen reaches the same store,
 * whichever of the accessor names it uses.
 */
public class AppCache {
    private static final String FILE = "app_cache";
    private static final String KEY_LOGGED_OUT = "key_is_logged_out";
    @SuppressLint("StaticFieldLeak")
    private static AppCache instance;
    /** How the current user logged in (e.g. "login_by_phone"), for this process. */
    public static String loginType;
    private final SharedPreferences prefs;

    private AppCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot build two instances; once the instance exists, later
     * contexts are ignored.
     */
    public static synchronized AppCache getInstance(Context context) {
        if (instance == null) {
            instance = new AppCache(context);
        }
        return instance;
    }

    public static AppCache getInstance() {
        return getInstance(currentApplication());
    }

    public static AppCache getDefault() {
        return getInstance();
    }

    public static AppCache get() {
        return getInstance();
    }

    public static AppCache get(Context context) {
        return getInstance(context);
    }

    public static AppCache forContext(Context context) {
        return getInstance(context);
    }

    public static AppCache from(Context context) {
        return getInstance(context);
    }

    /**
     * Asks the platform's ActivityThread.currentApplication by reflection; a reflective failure is
     * rethrown as an IllegalStateException.
     */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public String getString(String key) { return prefs.getString(key, ""); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    /**
     * Writes use apply: the value changes in memory at once, the disk write happens in the
     * background, and no write error is reported.
     */
    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }
    public boolean getBoolean(String key) { return prefs.getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public int getInt(String key) { return prefs.getInt(key, 0); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    public long getLong(String key, long def) { return prefs.getLong(key, def); }
    public void putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    public void remove(String key) { prefs.edit().remove(key).apply(); }

    /** A stored object (kept as JSON), or null when absent or unreadable. */
    public <T> T getObject(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        try {
            // Malformed JSON or a type mismatch throws inside Gson and comes back as null, the
            // same as a missing key.
            return json == null ? null : new com.google.gson.Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A null value is stored as the JSON text null, which getObject reads back as null.
     */
    public void putObject(String key, Object value) { prefs.edit().putString(key, new com.google.gson.Gson().toJson(value)).apply(); }

    public boolean isLoggedOut() { return prefs.getBoolean(KEY_LOGGED_OUT, false); }
    /**
     * Defaults to false, so a fresh install counts as not logged out.
     */
    public void setLoggedOut(boolean loggedOut) { prefs.edit().putBoolean(KEY_LOGGED_OUT, loggedOut).apply(); }
}
