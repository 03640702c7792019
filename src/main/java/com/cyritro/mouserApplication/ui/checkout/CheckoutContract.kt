/*
 * Defines both sides of the checkout screen. Presenter takes the web view, menu and dialog events
 * the activity forwards. View lists what the presenter may ask the screen to do, from loading
 * pages and showing dialogs to closing.
 */
package com.cyritro.mouserApplication.ui.checkout

import com.cyritro.mouserApplication.ui.base.MvpView
import com.cyritro.mouserApplication.ui.web.MouserWebCookies

interface CheckoutContract {
    //Presenter
    interface Presenter {
        fun loadCheckoutWebpage()
        fun webPageChanged(webPageUrl: String)
        fun webPageFinishedLoading()
        fun cancelCheckout()
        fun confirmQuitCheckout()
        fun cancelQuitCheckout()
        /**
         * The presenter compares errorCode against the WebViewClient error constants, and it
         * passes the description and URL, which may be null, only to analytics.
         */
        fun errorLoadingWebpage(errorCode: Int, errorDescription: String?, failingUrl: String?)
        fun returnToMain()
        fun closeWebpageErrorDialog()
        fun retryLoadingWebpage()
    }

    //View
    interface View : MvpView {
        fun showMenuLoading()
        fun hideMenuLoading()
        fun showCancelCheckoutDialog()
        fun showReturnButton()
        fun closeCheckout()
        fun showCheckoutWebpage(mouserWebCookies: MouserWebCookies, cartUrl: String)
        fun showWebpageErrorDialog()
        /**
         * Loads a URL as it is, without the cookie reset that showCheckoutWebpage performs.
         */
        fun loadUrl(url: String)
    }
}
