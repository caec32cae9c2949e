/*
 * Wraps use case outcomes and one-shot UI signals: Resource carries data or a failure, and Event
 * lets a value reach only its first reader.
 */
package app.bmi.core.model.common

/** Content that is handed out once: later reads of an event already handled give null. */
class Event<out T>(private val content: T) {
    private var handled = false

    /**
     * The flag is set on the first read even when the content itself is null.
     */
    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}

/** The outcome of a use case: its data, or the failure that kept it from giving any. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Failure(val error: Throwable) : Resource<Nothing>()
}
