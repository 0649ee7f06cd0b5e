package au.com.ixvoza.dreamlabapp.domain

/**
 * The outcome of a repository call: a value, or the exception that stopped it.
 */
class Result<out T> private constructor(private val value: Any?) {

    /**
     * Wrapping the exception lets a success hold any value, even a Throwable, without being taken
     * for a failure.
     */
    private class Failure(val exception: Throwable)

    val isSuccess: Boolean get() = value !is Failure

    val isFailure: Boolean get() = value is Failure

    /**
     * A success holding null also gives null here, so use isSuccess or exceptionOrNull to tell it
     * from a failure.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? = if (isSuccess) value as T else null

    fun exceptionOrNull(): Throwable? = (value as? Failure)?.exception

    /** Inline, like kotlin.Result's, so the action may suspend in a suspending caller. */
    inline fun onSuccess(action: (T) -> Unit): Result<T> {
        @Suppress("UNCHECKED_CAST")
        if (isSuccess) action(getOrNull() as T)
        return this
    }

    inline fun onFailure(action: (Throwable) -> Unit): Result<T> {
        exceptionOrNull()?.let(action)
        return this
    }

    override fun toString(): String = if (value is Failure) "Failure(${value.exception})" else "Success($value)"

    companion object {
        fun <T> success(value: T): Result<T> = Result(value)

        fun <T> failure(exception: Throwable): Result<T> = Result(Failure(exception))
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Result<T>.getOrThrow(): T {
    exceptionOrNull()?.let { throw it }
    return getOrNull() as T
}

fun <R, T : R> Result<T>.getOrDefault(defaultValue: R): R = if (isSuccess) getOrThrow() else defaultValue

/**
 * [ifLeft] maps the value of a success, [ifRight] the exception of a failure.
 */
fun <R, T> Result<T>.fold(ifLeft: (T) -> R, ifRight: (Throwable) -> R): R {
    // A success may hold null, so the test is on the exception, not on the value.
    val exception = exceptionOrNull() ?: return ifLeft(getOrThrow())
    return ifRight(exception)
}
