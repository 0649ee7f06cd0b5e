package au.com.ixvoza.dreamlabapp.util.ui

/**
 * Sealed class to handle the various states of data that is being loaded
 */
sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()
    class Error(val error: Throwable) : Resource<Nothing>()
    /**
     * Shared singleton, so Loading has no per-instance state.
     */
    object Loading : Resource<Nothing>()
}
