/*
 * Static store for small typed values kept in the app's default SharedPreferences.
 * setSharedPreferences must be called before use. Until then every setter throws IOException, and
 * every getter logs an error and returns its default (null, -1, -1f or false). Setters and getters
 * lock on the class. Writes use apply, which updates memory at once and writes to disk in the
 * background, so a value read back right after a set is already the new one.
 */
package au.com.ixvoza.dreamlabsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;

import timber.log.Timber;

public class StorageUtil {

    /**
     * Null until setSharedPreferences runs; every setter and getter checks it first.
     */
    private static SharedPreferences sPreferences;

    public static void setSharedPreferences(Context cxt) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(cxt.getApplicationContext());
    }

    public synchronized static void setPref(String prefKey, String s) throws IOException {
        if (sPreferences == null) {
            throw new IOException("Could not save " + prefKey);

        }
        SharedPreferences.Editor edit = sPreferences.edit();
        // A null editor makes the save a silent no-op, with no exception and no log.
        if (edit != null) {
            edit.putString(prefKey, s).apply();
            Timber.d("saved pref %s->%s", prefKey, s);
        }
    }

    public synchronized static void setPref(String prefKey, long l) throws IOException {
        if (sPreferences == null) {
            throw new IOException("Could not save " + prefKey);
        }
        SharedPreferences.Editor edit = sPreferences.edit();
        if (edit != null) {
            edit.putLong(prefKey, l).apply();
            Timber.d("saved pref %s->%d", prefKey, l);
        }
    }

    public synchronized static void setPref(String prefKey, boolean b) throws IOException {
        if (sPreferences == null) {
            throw new IOException("Could not save " + prefKey);
        }
        SharedPreferences.Editor edit = sPreferences.edit();
        if (edit != null) {
            edit.putBoolean(prefKey, b).apply();
            Timber.d("saved pref %s->%b", prefKey, b);
        }
    }

    public synchronized static void setPref(String prefKey, float f) throws IOException {
        if (sPreferences == null) {
            throw new IOException("Could not save " + prefKey);
        }
        SharedPreferences.Editor edit = sPreferences.edit();
        if (edit != null) {
            edit.putFloat(prefKey, f).apply();
            Timber.d("saved pref %s->%f", prefKey, f);
        }
    }

    public synchronized static String getStringPref(String prefKey) {
        String ret = null;
        if (sPreferences != null) {
            ret = sPreferences.getString(prefKey, null);
            Timber.d("read pref %s->%s", prefKey, ret);
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return ret;

    }

    /**
     * -1 is both the missing-key result and a value that can be stored, so a stored -1 looks unset
     * to callers that compare against AppConstants.DEFAULT_LONG.
     */
    public synchronized static long getLongPref(String prefKey) {
        long ret = AppConstants.DEFAULT_LONG;
        if (sPreferences != null) {
            ret = sPreferences.getLong(prefKey, AppConstants.DEFAULT_LONG);
            Timber.d("read pref %s->%d", prefKey, ret);
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return ret;
    }

    /**
     * As with longs, a stored -1f cannot be told apart from a missing key.
     */
    public synchronized static float getFloatPref(String prefKey) {
        float ret = AppConstants.DEFAULT_FLOAT;
        if (sPreferences != null) {
            ret = sPreferences.getFloat(prefKey, AppConstants.DEFAULT_FLOAT);
            Timber.d("read pref %s->%f", prefKey, ret);
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return ret;
    }

    public synchronized static boolean getBooleanPref(String prefKey) {
        boolean ret = false;
        if (sPreferences != null) {
            ret = sPreferences.getBoolean(prefKey, false);
            Timber.d("read pref %s->%b", prefKey, ret);
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return ret;
    }


    /**
     * Reads the current value, adds the delta, writes the sum back and returns it. It throws
     * IOException when preferences are not set up, after the read has already returned -1.
     */
    public static long accumalateToPref(String prefKey, long bytesDelta) throws IOException {
        long current = getLongPref(prefKey);
        current += bytesDelta;
        setPref(prefKey, current);
        return current;
    }
}
