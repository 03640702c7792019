/*
 * Callbacks that MouserWebView forwards from its WebViewClient to the screen hosting it.
 */
package com.cyritro.mouserApplication.ui.web

interface MouserWebListener {

    fun onPageFinished()
    fun onReceivedError(errorCode: Int, errorDescription: String?, failingUrl: String?)
    fun shouldOverrideUrlLoading(url: String)
}
