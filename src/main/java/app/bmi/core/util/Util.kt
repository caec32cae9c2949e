/*
 * Small helpers for reading Resource values, cancelling jobs and wrapping calls.
 */
package app.bmi.core.util

import app.bmi.core.model.common.Resource
import kotlinx.coroutines.Job

fun <T> Resource<T>.dataOrDefault(default: T): T = if (this is Resource.Success) data else default

fun <T> Resource<T>.justData(default: T): T = dataOrDefault(default)

fun Job?.kill() {
    this?.cancel()
}

/**
 * Only RuntimeException is caught, so Errors and checked exceptions still propagate. Because the
 * function is inline, read may call suspend functions when the caller is one.
 */
inline fun <T> resourceOf(read: () -> T): Resource<T> =
    try {
        Resource.Success(read())
    } catch (e: RuntimeException) {
        Resource.Failure(e)
    }
