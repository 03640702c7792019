/*
 * Resets the saved last search time to zero each time the observed lifecycle delivers ON_STOP.
 * Nothing happens until an instance is added as an observer to some lifecycle.
 */
package com.cyritro.mouserApplication

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import javax.inject.Inject
import timber.log.Timber

class ApplicationLifecycleObserver @Inject constructor(val settingsSource: SettingsSource) :
        LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Timber.d("Move App to Background")
        settingsSource.lastSearchTime = 0L
    }
}
