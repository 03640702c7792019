package com.cyritro.mouserApplication.util

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class Event<out T>(private val content: T) {

    var handled = false

    val hasBeenHandled: Boolean
        get() = handled

    /**
     * Returns the content on the first call only; later calls get null. peekContent ignores this.
     */
    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    fun peekContent() = content
}
