/*
 * Lets a LiveData of Event values deliver each event's content only once.
 */
package com.bmi.calculator.common

import androidx.lifecycle.Observer
import app.bmi.core.model.common.Event

/** Hands the content of each event not yet handled to [handler]. */
class EventObserver<T>(private val handler: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        // Content that is itself null never reaches handler, since let runs only on a non-null
        // value.
        event?.getContentIfNotHandled()?.let(handler)
    }
}
