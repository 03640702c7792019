/*
 * Passes an Event's content to the callback only if not yet handled; null events are ignored.
 */
package com.cyritro.mouserApplication.util

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
