package au.com.ixvoza.dreamlabapp.util.ui

/**
 * Used as a wrapper for data that is exposed via a MutableLiveData that represents an event.
 */
class Event<out T>(private val _content: T) {

    /**
     * Set on the first read of content, never reset.
     */
    var handled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    val content: T?
        get() = if (handled) {
            null
        } else {
            handled = true
            _content
        }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peek(): T = _content

    class Observer<T>(private val observer: (T) -> Unit) : androidx.lifecycle.Observer<Event<out T>> {
        override fun onChanged(event: Event<out T>) {
            // Only the first observer to read the event receives it; later observers see null and
            // skip.
            event.content?.let {
                observer(it)
            }
        }
    }
}
