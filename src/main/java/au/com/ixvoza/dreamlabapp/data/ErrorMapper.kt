/*
 * Runs a block into a Result, turning Volley errors into IOException while other exceptions pass
 * through unchanged.
 */
package au.com.ixvoza.dreamlabapp.data

import au.com.ixvoza.dreamlabapp.domain.Result
import com.android.volley.VolleyError
import java.io.IOException

fun map(e: Exception) = if (e is VolleyError) IOException(e) else e


fun <R> mapCatching(block: () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (e: Exception) {
        Result.failure(map(e))
    }
}
