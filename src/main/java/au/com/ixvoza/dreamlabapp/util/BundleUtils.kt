/*
 * Puts a nullable value into a Bundle by its runtime type. Null is skipped, Long, Int and String
 * are stored, and any other type is only logged.
 */
package au.com.ixvoza.dreamlabapp.util

import android.os.Bundle
import timber.log.Timber

fun Bundle.put(key: String, value: Any?) {
    value ?: return
    when (value) {
        is Long -> putLong(key, value)
        is Integer -> putInt(key, value.toInt())
        is String -> putString(key, value)
        else -> Timber.e("Bundle Extension not supporting type: ${value::class.java.name} for value: $value")
    }
}
