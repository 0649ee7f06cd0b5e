package au.com.ixvoza.dreamlabapp

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread

/** The app's main looper in the tests: Robolectric's paused looper, run as the platform runs it. */
object MainLooper {
    /**
     * Runs what is due. Compose state written outside a composition (a tap) is applied first, as
     * the platform's frame loop does.
     */
    fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [value] gives non-null (network answers arrive on it), for [seconds] at most. */
    fun <T> idleUntil(seconds: Int, value: () -> T?): T {
        // For example, seconds = 20 gives a deadline 20,000 ms ahead. The Long literal keeps the
        // product from overflowing Int.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            // Checked before the timeout, so a value ready on the last pass is still returned.
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Runs a suspending call of the app off the main thread while the main looper is idled, for
     * [seconds] at most; what the call throws is thrown here.
     */
    fun <T> await(seconds: Int, block: suspend () -> T): T {
        val future = CompletableFuture<Result<T>>()
        // runCatching brings a failure back as a Result. Otherwise a throw would end the thread
        // with the future never completed.
        thread { future.complete(runCatching { runBlocking { block() } }) }
        // The done future, not the call's result, ends the wait, so a null T result is returned
        // too.
        return idleUntil(seconds) { future.takeIf { it.isDone } }.get().getOrThrow()
    }
}
