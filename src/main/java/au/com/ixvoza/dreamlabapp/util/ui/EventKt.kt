/*
 * Creates an Event that wraps Unit, for signals that carry no data.
 */
package au.com.ixvoza.dreamlabapp.util.ui

fun Event(): Event<Unit> {
    return Event(Unit)
}
