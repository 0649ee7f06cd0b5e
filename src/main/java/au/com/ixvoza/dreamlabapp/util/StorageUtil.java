/*
 * Static front over the app's default SharedPreferences, held in one static field that
 * setSharedPreferences() must fill before anything else works. Setters throw IOException while the
 * field is unset, whereas getters log an error and return a fixed fallback instead. Every accessor
 * is synchronized on the class, so calls from different threads run one at a time, and writes use
 * apply(), which updates memory at once and writes to disk later. Setup also runs migrateKeys(),
 * which moves the old paused flag to the stopped key.
 */
package au.com.ixvoza.dreamlabapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import timber.log.Timber;

public class StorageUtil {
    public static String PREF_KEY_WALKTHROUGH_DONE = "app_walkthrough_done";
    //one and only shared preferences
    private static SharedPreferences sPreferences;

    /**
     * The application context keeps the stored reference from tying storage to a short-lived
     * Activity. Calling this again replaces the field and reruns the migration, which does nothing
     * once the legacy key is gone.
     */
    public static synchronized void setSharedPreferences(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        migrateKeys();
    }

    /**
     * Runs only from setSharedPreferences(), under its lock and after the field is assigned. When
     * the legacy key exists, its boolean is copied to the new key and the legacy key is then
     * removed, so a stored true stays true under the new name. setPref throws only when the field
     * is null, which it cannot be at this point.
     */
    private static void migrateKeys() {
       if (containsPref("userdetails.PREF_USER_PAUSED")) {
           try {
               setPref("userdetails.PREF_USER_STOPPED", sPreferences.getBoolean("userdetails.PREF_USER_PAUSED", false));
           } catch(IOException e) {
           }
           sPreferences.edit().remove("userdetails.PREF_USER_PAUSED").apply();
       }
    }

    /**
     * Before setup this reports every key as absent instead of throwing.
     */
    public static synchronized boolean containsPref(String key) {
        if (sPreferences != null) {
            return sPreferences.contains(key);
        } else {
            return false;
        }
    }
    /**
     * Every setter follows this pattern: store with apply() and log the key and value, or throw
     * IOException naming the key when setup has not happened. If edit() yielded null, the write
     * would be skipped without any exception.
     */
    public static synchronized void setPref(String key, String value) throws IOException {
        if (sPreferences != null) {
            SharedPreferences.Editor editor = sPreferences.edit();
            if (editor != null) {
                editor.putString(key, value).apply();
                Timber.d("saved pref %s->%s", key, value);
            }
        } else {
            throw new IOException("Could not save " + key);
        }
    }

    public static synchronized void setPref(String key, int value) throws IOException {
        if (sPreferences != null) {
            SharedPreferences.Editor editor = sPreferences.edit();
            if (editor!=null) {
                editor.putInt(key, value).apply();
                Timber.d("saved pref %s->%d", key, value);
            }
        } else {
            throw new IOException("Could not save " + key);
        }
    }

    public static synchronized void setPref(String key, long value) throws IOException {
        if (sPreferences != null) {
            SharedPreferences.Editor editor = sPreferences.edit();
            if (editor!=null) {
                editor.putLong(key, value).apply();
                Timber.d("saved pref %s->%d", key, value);
            }
        } else {
            throw new IOException("Could not save " + key);
        }
    }

    public static synchronized void setPref(String key, boolean value) throws IOException {
        if (sPreferences != null) {
            SharedPreferences.Editor editor = sPreferences.edit();
            if (editor != null) {
                editor.putBoolean(key, value).apply();
                Timber.d("saved pref %s->%b", key, value);
            }
        } else {
            throw new IOException("Could not save " + key);
        }
    }

    public static synchronized void setPref(String key, float value) throws IOException {
        if (sPreferences != null) {
            SharedPreferences.Editor editor = sPreferences.edit();
            if (editor != null) {
                editor.putFloat(key, value).apply();
                Timber.d("saved pref %s->%f", key, value);
            }
        } else {
            throw new IOException("Could not save " + key);
        }
    }

    public static synchronized void setPref(String key, Set<String> value) throws IOException {
        if (sPreferences != null) {
            SharedPreferences.Editor editor = sPreferences.edit();
            if (editor != null) {
                editor.putStringSet(key, value).apply();
                Timber.d("saved pref %s->%s", key, Arrays.toString(value.toArray()));
            }
        } else {
            throw new IOException("Could not save " + key);
        }
    }

    /**
     * Null means either a missing key or no setup, so callers need containsPref() to tell the two
     * apart.
     */
    public static synchronized String getStringPref(String key) {
        String result = null;
        if (sPreferences != null) {
            result = sPreferences.getString(key, null);
            Timber.d("read pref %s->%s", key, result);
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return result;
    }

    public static synchronized int getIntPref(String key, int defaultValue) {
        // Before setup this returns -1, not defaultValue; the default applies only when storage
        // exists but lacks the key.
        int result = -1;
        if (sPreferences != null) {
            result = sPreferences.getInt(key, defaultValue);
            Timber.d("read pref %s->%d", key, result);
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return result;
    }

    public static synchronized long getLongPref(String key, long defaultValue) {
        // As with ints, -1 is returned before setup regardless of defaultValue.
        long result = -1;
        if(sPreferences != null) {
            result = sPreferences.getLong(key, defaultValue);
            Timber.d("read pref %s->%d", key, result);
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return result;
    }

    public static synchronized float getFloatPref(String key) {
        // There is no default parameter: -1 is both the missing-key value and the result before
        // setup.
        float result = -1;
        if (sPreferences != null) {
            result = sPreferences.getFloat(key, result);
            Timber.d("read pref %s->%f", key, result);
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return result;
    }

    public static synchronized boolean getBooleanPref(String key, boolean defaultValue) {
        // Before setup the result is false whatever defaultValue is.
        boolean result = false;
        if (sPreferences != null) {
            result = sPreferences.getBoolean(key, defaultValue);
            Timber.d("read pref %s->%b", key, result);
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return result;
    }

    public static synchronized Set<String> getSetPref(String key) {
        // An empty set is both the missing-key default and the result before setup, so the return
        // value is never null on these paths.
        Set<String> defaultValue = Collections.emptySet();
        if (sPreferences != null) {
            defaultValue = sPreferences.getStringSet(key, defaultValue);
            Timber.d("read pref %s->%s", key, Arrays.toString(defaultValue.toArray()));
        } else {
            Timber.e("null shared pref while reading shared pref");
        }
        return defaultValue;
    }

    /**
     * Adds byteCount to a stored long counter and returns the new total. A missing key reads as
     * -1, so a first call with 500 stores and returns 499. Before setup the read also yields -1,
     * and setPref then throws IOException.
     */
    public static long accumulateToPref(String usage_data_count, long byteCount) throws IOException {
        long currentValue = getLongPref(usage_data_count, -1l);
        currentValue += byteCount;
        setPref(usage_data_count, currentValue);
        return currentValue;
    }
    /**
     * Returns false when the flag was never stored or storage is not set up.
     */
    public static Boolean isWalkThroughCompleted(){
        return getBooleanPref( PREF_KEY_WALKTHROUGH_DONE, false );
    }
}
