package au.com.ixvoza.dreamlabapp.presentation.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Calls the given callbacks on the lifecycle events of the current lifecycle owner for as long as
 * the caller stays in the composition. The latest callbacks are used, so they may capture state.
 */
@Composable
fun lifecycleListener(
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the single registered observer call the latest lambdas without
    // being re-registered when they change.
    val callbacks = rememberUpdatedState(listOf(onCreate, onStart, onResume, onPause, onStop, onDestroy))
    // Keyed on the owner: a new owner removes the observer from the old lifecycle and adds one to
    // the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val events = listOf(
            Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY
        )
        // Callbacks are looked up by position, so their order must match this events list. ON_ANY
        // has index -1 and is ignored.
        val observer = LifecycleEventObserver { _, event ->
            events.indexOf(event).takeIf { it >= 0 }?.let { callbacks.value[it]() }
        }
        // Adding an observer replays the events up to the current state, so a resumed owner calls
        // onCreate, onStart and onResume at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
