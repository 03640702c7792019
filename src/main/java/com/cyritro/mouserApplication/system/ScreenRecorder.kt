/*
 * Abstracts session-recording calls: logging events, naming screens and masking sensitive views.
 */
package com.cyritro.mouserApplication.system

import android.view.View

interface ScreenRecorder {
    fun sendScreenEvent(screenEvent: String)

    fun setScreenName(screenName: String)
    fun blockScreen(view: View)
}
