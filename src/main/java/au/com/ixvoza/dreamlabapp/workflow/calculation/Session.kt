/*
 * Keeps one app-wide calculation session as a three-state machine (STOPPED, STARTED, PAUSED): the
 * synchronized start, pause and stop calls replace state with whatever the current state's handler
 * returns. Starting from STOPPED or PAUSED resets the counters, records the start time and
 * launches a coroutine that recomputes durationMillis and segmentDurationMillis every five seconds
 * and passes the segment duration to the callback given to start. Pausing or stopping cancels that
 * coroutine. Completed calculations are counted separately by onCalculationCompleted and published
 * through calculationsForProjectSession.
 */
package au.com.ixvoza.dreamlabapp.workflow.calculation

import android.os.SystemClock.elapsedRealtime
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import au.com.ixvoza.dreamlabapp.data.model.Research
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// Singleton tracking the state of the calculation session, its contributed time and completed calculations.
object Session : CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Interval between duration updates, so the callback sees values at most five seconds old
     * while the session runs.
     */
    private const val FIVE_SECONDS_IN_MILLIS = 5000L

    /**
     * Replaced on every start, so only the most recent caller's callback receives duration
     * updates.
     */
    private lateinit var onDurationUpdated: (Long) -> Unit

    /**
     * Only STARTED and PAUSED cancel this job, and both states are reached only after onStart has
     * assigned it, so it is never read uninitialised.
     */
    private lateinit var contributionTimer: Job

    /**
     * Both timestamps come from elapsedRealtime, so durations are unaffected by wall-clock
     * changes.
     */
    private var startTimeMillis = 0L
    var durationMillis = 0L
        private set

    var segmentDurationMillis = 0L
        private set

    var completedCalculations = 0
        private set

    private var state = State.STOPPED

    /**
     * Holds the segment start time read back by updateDuration; it is exposed read-only as
     * projectSessionStartTimeMillis.
     */
    private val segmentStartTimeMillis = MutableLiveData(0L)
    val projectSessionStartTimeMillis: LiveData<Long> = segmentStartTimeMillis

    private val calculationsForSegment = MutableLiveData(0)
    val calculationsForProjectSession: LiveData<Int> = calculationsForSegment

    /**
     * All three transitions lock on the Session object, so two callers can't both leave STOPPED
     * and launch two timers.
     */
    @Synchronized
    fun start(onDurationUpdated: (Long) -> Unit) {
        state = state.start(onDurationUpdated)
    }

    @Synchronized
    fun pause() {
        state = state.pause()
    }

    @Synchronized
    fun stop() {
        state = state.stop()
    }

    /**
     * Each state answers every command with the next state; commands that don't apply only log and
     * return the same state.
     */
    private enum class State {
        STOPPED {
            override fun start(onDurationUpdated: (Long) -> Unit) = onStart(onDurationUpdated) {
                startSession()
                Timber.d("Session started.")
            }

            override fun pause() = this.apply {
                Timber.d("Session is stopped.")
            }

            override fun stop() = this.apply {
                Timber.d("Session already stopped.")
            }
        },
        STARTED {
            override fun start(onDurationUpdated: (Long) -> Unit) = this.apply {
                Timber.d("Session already started.")
            }

            // Cancels the timer before switching to PAUSED; its finally block records the last
            // partial interval.
            override fun pause() = apply { contributionTimer.cancel() }.run {
                Timber.d("Session paused.")
                PAUSED
            }

            override fun stop() = onStop()
        },
        PAUSED {
            override fun start(onDurationUpdated: (Long) -> Unit) = onStart(onDurationUpdated) {
                startSession()
                Timber.d("Session resumed.")
            }

            override fun pause() = this.apply {
                Timber.d("Session already paused.")
            }

            override fun stop() = onStop()
        };

        abstract fun start(onDurationUpdated: (Long) -> Unit): State
        abstract fun pause(): State
        abstract fun stop(): State

        /**
         * Clears all counters and stamps both start times. The posted values reach the LiveData
         * asynchronously, while startTimeMillis is set at once.
         */
        fun startSession() {
            durationMillis = 0L
            segmentDurationMillis = 0L
            completedCalculations = 0
            startTimeMillis = elapsedRealtime()
            segmentStartTimeMillis.postValue(elapsedRealtime())
            calculationsForSegment.postValue(0)
            Research.setLastSessionStartTime(startTimeMillis)
        }
    }

    /**
     * Runs the state-specific block before storing the callback and launching the timer, so the
     * first update already sees the reset start times.
     */
    private fun onStart(onDurationUpdated: (Long) -> Unit, block: () -> Unit): State {
        block()
        this.onDurationUpdated = onDurationUpdated
        captureTimeContribution()
        return State.STARTED
    }

    private fun onStop(): State {
        contributionTimer.cancel()
        Timber.d("Session stopped.")
        return State.STOPPED
    }

    /**
     * Example: with a start time of 1000 ms, the first tick at about 6000 ms sets durationMillis
     * to 5000 and logs 5 seconds.
     */
    private fun captureTimeContribution() {
        contributionTimer = launch {
            try {
                while (isActive) {
                    delay(FIVE_SECONDS_IN_MILLIS)
                    updateDuration()
                }
            } finally {
                // Runs when the loop ends, including on cancel, so the duration fields receive the
                // final partial interval on pause or stop.
                updateDuration()
            }
        }
    }

    /**
     * Both fields are differences from their own start times. Example: now 16000 and start 1000
     * give 15000, logged as 15 seconds.
     */
    private suspend fun updateDuration() {
        val now = elapsedRealtime()
        durationMillis = now - startTimeMillis
        segmentDurationMillis = now - segmentStartTimeMillis.value!!
        // The callback is invoked on the IO dispatcher, so it may do storage work without blocking
        // the Default dispatcher.
        withContext(Dispatchers.IO) { onDurationUpdated(segmentDurationMillis) }
        Timber.d("Contributed ${durationMillis / 1000} seconds this session.")
        Timber.d("Contributed ${segmentDurationMillis / 1000} seconds this segment.")
    }

    /**
     * Synchronized so concurrent completions each increment once, and the posted count matches the
     * field.
     */
    @Synchronized
    fun onCalculationCompleted() {
        completedCalculations++
        calculationsForSegment.postValue(completedCalculations)
    }
}
