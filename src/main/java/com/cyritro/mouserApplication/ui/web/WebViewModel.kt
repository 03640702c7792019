/*
 * Holds the state of a web page screen and exposes it to the view as LiveData. loadWebContent
 * starts the flow: it publishes the title, cookies built from the saved subdomain, language and
 * currency, and the URL to open, and records that URL as currentUrl. The view then reports page
 * changes, finished loads and errors back. These toggle the loading flag and can raise a one-shot
 * error Event, and a retry navigates again to the last recorded URL.
 */
package com.cyritro.mouserApplication.ui.web

import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_TIMEOUT
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.util.Event
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

class WebViewModel(
    savedStateHandle: SavedStateHandle,
    private val settingsSource: SettingsSource,
    private val screenRecorder: ScreenRecorder
) : ViewModel() {

    private val _title = MutableLiveData<String>()
    private val _cookies = MutableLiveData<MouserWebCookies>()
    private val _navigateToUrl = MutableLiveData<String>()
    private val _showWebError = MutableLiveData<Event<Unit>>()
    private val _showWebLoading = MutableLiveData<Boolean>()
    var currentUrl: String? = null

    val cookies: LiveData<MouserWebCookies> get() = _cookies

    val navigateToUrl: LiveData<String> get() = _navigateToUrl

    val showWebError: LiveData<Event<Unit>> get() = _showWebError

    val showWebLoading: LiveData<Boolean> get() = _showWebLoading

    val title: LiveData<String> get() = _title

    fun errorLoadingWebPage(errorCode: Int) {
        // Only timeout, connect and host lookup failures show the error and hide the loading
        // indicator; any other code leaves the state unchanged.
        if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP) {
            // Wrapped in an Event so an EventObserver acts on it once, even when the view observes
            // again.
            _showWebError.value = Event(Unit)
            _showWebLoading.value = false
        }
    }

    fun loadWebContent(title: String?, url: String?) {
        screenRecorder.setScreenName("Web")
        // If either argument is null, nothing is published and currentUrl keeps its old value,
        // though the screen name is still set.
        if (title != null && url != null) {
            _title.value = title
            _cookies.value =
                MouserWebCookies(
                    settingsSource.subDomain,
                    settingsSource.language,
                    settingsSource.currencyId
                )
            _navigateToUrl.value = url
            currentUrl = url
        }
    }

    fun retryLoadingWebPage() {
        _showWebLoading.value = true
        // With no URL recorded yet, only the loading indicator is shown.
        currentUrl?.let {
            _navigateToUrl.value = it
        }
    }

    fun webPageChanged(url: String) {
        _showWebLoading.value = true
        // Tracks the page the user moved to, so a retry reloads that page rather than the first
        // URL.
        currentUrl = url
    }

    fun webPageFinishedLoading() {
        _showWebLoading.value = false
    }

    interface Factory : SavedStateVDCFactory<WebViewModel>
}
