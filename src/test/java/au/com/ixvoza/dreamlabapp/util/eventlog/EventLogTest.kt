/*
 * Checks that Timber messages reach the app's SQLite event log and that the daily trim alarm drops
 * entries older than two days. entries() reads the database file directly, read-only, in insertion
 * order, so the test sees what the app wrote. until() polls through MainLooper.idleUntil, so the
 * test waits for the writes and the trim instead of expecting them to happen at once.
 */
package au.com.ixvoza.dreamlabapp.util.eventlog

import android.app.AlarmManager
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import au.com.ixvoza.dreamlabapp.AppTestRunner
import au.com.ixvoza.dreamlabapp.DreamLabApp
import au.com.ixvoza.dreamlabapp.MainLooper
import au.com.ixvoza.dreamlabapp.util.eventlog.EventlogDbContract.EventEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(AppTestRunner::class)
class EventLogTest {
    private val app: DreamLabApp get() = ApplicationProvider.getApplicationContext()

    /**
     * Passes 20 to MainLooper.idleUntil together with the poll and returns its first non-null
     * value.
     */
    private fun <T> until(value: () -> T?): T = MainLooper.idleUntil(20, value)

    /** The event log's entries as "priority message", oldest first. */
    private fun entries(): List<String> {
        // No file yet means nothing has been logged, so an empty list comes back instead of an
        // open failing.
        val file = app.getDatabasePath("dreamlab_eventlog")
        if (!file.exists()) return emptyList()
        // Rows are ordered by _ID, oldest first, each read as priority then message.
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.query(EventEntry.TABLE_NAME, arrayOf(EventEntry.COLUMN_PRIORITY, EventEntry.COLUMN_MESSAGE),
                null, null, null, null, EventEntry._ID).use { cursor ->
                generateSequence { if (cursor.moveToNext()) "${cursor.getString(0)} ${cursor.getString(1)}" else null }.toList()
            }
        }
    }

    @Test
    fun logMessagesReachTheEventLogAndTheDailyTrimDropsThoseOlderThanTwoDays() {
        Timber.d("event-log debug")
        Timber.i("event-log info")
        Timber.w("event-log warning")
        Timber.e("event-log error")
        // The debug message is left out of the expected list, and the filter below only passes
        // once exactly three event-log entries exist.
        val expected = listOf("INFO event-log info", "WARNING event-log warning", "ERROR event-log error")
        until { entries().filter { it.contains("event-log") }.takeIf { it.size == 3 } }.let {
            // Sorting into the expected order makes the check independent of the order in which
            // the rows were written.
            assertEquals(expected, it.sortedBy { entry -> expected.indexOf(entry) })
        }

        // An entry from three days ago, then the trim alarm that the app set at its start fires.
        SQLiteDatabase.openDatabase(app.getDatabasePath("dreamlab_eventlog").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.insert(EventEntry.TABLE_NAME, null, ContentValues().apply {
                // Timestamps are stored in seconds; 3 × 24 × 3600 = 259,200 seconds, three days
                // back.
                put(EventEntry.COLUMN_TIMESTAMP, System.currentTimeMillis() / 1000 - 3 * 24 * 3600)
                put(EventEntry.COLUMN_PRIORITY, "INFO")
                put(EventEntry.COLUMN_MESSAGE, "event-log old")
            })
        }
        // The old entry sits beside the three logged ones.
        assertEquals(4, entries().count { it.contains("event-log") })
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Waits for exactly one alarm whose PendingIntent targets EventLogTrimReceiver;
        // singleOrNull also gives null if two match.
        val trim = until {
            alarms.scheduledAlarms.singleOrNull {
                it.operation?.let { operation -> shadowOf(operation).savedIntent.component?.className } == EventLogTrimReceiver::class.java.name
            }
        }
        assertEquals(AlarmManager.INTERVAL_DAY, trim.interval)
        // Sending the PendingIntent directly fires the trim without waiting a day.
        trim.operation!!.send()
        // Only the three-day-old entry should go, leaving the three from this run.
        until { entries().filter { it.contains("event-log") }.takeIf { it.size == 3 } }
        assertEquals(expected, entries().filter { it.contains("event-log") }.sortedBy { expected.indexOf(it) })
    }
}
