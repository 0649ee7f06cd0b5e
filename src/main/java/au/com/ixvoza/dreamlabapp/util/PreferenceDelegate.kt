/*
 * Binds a delegated property to one SharedPreferences key. Reading the property looks the key up
 * in the full preference map and returns the default unless the stored value is an instance of the
 * given class. Assigning picks the typed putter from the value's runtime type. The companion
 * factories pair each default type with its matching class.
 */
package au.com.ixvoza.dreamlabapp.util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import timber.log.Timber

class PreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val default: T,
    private val type: KClass<*>
) : ReadWriteProperty<Any, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // A value stored under another type falls back to the default
        var loaded: T? = preferences.all[key]?.takeIf { type.isInstance(it) } as T?
        loaded?.also { loaded = it } ?: run { loaded = default }
        Timber.d("Loaded preference $key = $loaded")
        return loaded as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        with(preferences.edit()) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                // Null removes the key, so the next read returns the default. Types with no branch
                // here, such as Double, write nothing, but apply still runs.
                null -> remove(key)
                else -> {}
            }
            // apply updates the in-memory map at once and writes to disk asynchronously, so an
            // immediate read already sees the new value.
            apply()
        }
        Timber.d("Saved preference $key = $value")
    }

    companion object {

        /**
         * This is the only factory with a null default.
         */
        fun nullableString(preferences: SharedPreferences, key: String): PreferenceDelegate<String?> =
            PreferenceDelegate(preferences, key, null, String::class)

        fun string(preferences: SharedPreferences, key: String, default: String): PreferenceDelegate<String> =
            PreferenceDelegate(preferences, key, default, String::class)

        fun int(preferences: SharedPreferences, key: String, default: Int): PreferenceDelegate<Int> =
            PreferenceDelegate(preferences, key, default, Int::class)

        fun long(preferences: SharedPreferences, key: String, default: Long): PreferenceDelegate<Long> =
            PreferenceDelegate(preferences, key, default, Long::class)

        fun boolean(preferences: SharedPreferences, key: String, default: Boolean): PreferenceDelegate<Boolean> =
            PreferenceDelegate(preferences, key, default, Boolean::class)
    }
}
