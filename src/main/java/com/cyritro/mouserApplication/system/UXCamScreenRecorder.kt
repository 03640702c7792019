/*
 * Forwards screen events and screen names to UXCam when recording is enabled, and asks UXCam to
 * occlude a given view.
 */
package com.cyritro.mouserApplication.system

import android.view.View

import com.uxcam.UXCam

import javax.inject.Inject

class UXCamScreenRecorder @Inject constructor() : ScreenRecorder {
    override fun sendScreenEvent(screenEvent: String) {

        if (!isRecordingDisabled()) UXCam.logEvent(screenEvent)
    }

    override fun setScreenName(screenName: String) {
        if (!isRecordingDisabled()) UXCam.tagScreenName(screenName)
    }

    /**
     * Occlusion is not gated by isRecordingDisabled, so a view is masked whether or not recording
     * is enabled.
     */
    override fun blockScreen(view: View) {
        UXCam.occludeSensitiveView(view)
    }

    // Recording is always enabled in this build.
    private fun isRecordingDisabled(): Boolean {
        return false
    }
}
