package com.cyritro.mouserApplication.ui.checkout

import android.webkit.WebViewClient
import com.cyritro.mouserApplication.data.local.cart.CartSource
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.model.CheckoutCompletedEvent
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.ui.web.MouserWebCookies
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Tracks one checkout session and runs the completion steps once, when the web flow reaches the
 * order confirmation page.
 */
class CheckoutPresenter @Inject constructor(private val cartSource: CartSource,
                                            private val settingsSource: SettingsSource,
                                            val screenRecorder: ScreenRecorder,
                                            val analyticsHelper: GoogleAnalyticsHelper)
    : BasePresenter<CheckoutContract.View>(), CheckoutContract.Presenter {

    private var checkoutUrl: String
    /**
     * Never reset once true. It keeps the completion steps from repeating and lets back/exit close
     * without asking.
     */
    private var checkoutComplete = false
    /**
     * Last URL other than the landing URL; this is what Retry reloads. It stays null until the
     * first navigation away, so Retry then reloads the landing URL.
     */
    private var lastWebPageUrl: String? = null

    init {
        checkoutUrl = "https://${settingsSource.hostUrl}/cart/CartLandingPage.aspx?GUID=${cartSource.getCart().guid}"
        //Google Analytics
        analyticsHelper.sendCustomDimenstions("Checkout", "Checkout")

        //Screen Recording
        screenRecorder.setScreenName("Checkout")
    }

    override fun loadCheckoutWebpage() {
        mvpView.showMenuLoading()
        presentCheckoutWebpage()
    }

    private fun presentCheckoutWebpage() {
        mvpView.showCheckoutWebpage(MouserWebCookies(settingsSource.subDomain, settingsSource.language, settingsSource.currencyId), checkoutUrl)
    }

    override fun webPageChanged(webPageUrl: String) {
        if(isViewAttached) {
            mvpView.showMenuLoading()
        }
        // Returning to the landing URL is not recorded and never counts as completion.
        if(webPageUrl != checkoutUrl) {
            lastWebPageUrl = webPageUrl
            // Case-sensitive substring match on any URL along the way.
            if(webPageUrl.contains("/Checkout/OrderConfirmation") && !checkoutComplete) {
                checkoutComplete = true

                //Delete the saved cart and notify the app
                if(cartSource.getCart().items != null) cartSource.deleteCart()
                // Posted sticky so subscribers that register later still receive it.
                EventBus.getDefault().postSticky(CheckoutCompletedEvent())

                //Show the return button
                if(isViewAttached) {
                    mvpView.showReturnButton()
                }

                //Google Analytics
                analyticsHelper.sendEvent("Checkout", "Checkout Complete", "")
            }
        }
    }

    override fun webPageFinishedLoading() {
        if(isViewAttached)
            mvpView.hideMenuLoading()
    }

    override fun cancelCheckout() {
        // Once complete, the page closes without the quit dialog.
        if(checkoutComplete) mvpView.closeCheckout()
        else {
            if(isViewAttached) {
                mvpView.showCancelCheckoutDialog()
            }

            //Google Analytics
            analyticsHelper.sendEvent("Checkout", "Quit Checkout", ("Checkout ${if (checkoutComplete) "Complete" else "not Complete"}"))
        }
    }

    override fun confirmQuitCheckout() {
        //Google Analytics
        analyticsHelper.sendEvent("Checkout", "Quit Checkout", "Quit")

        mvpView.closeCheckout()
    }

    override fun cancelQuitCheckout() {
        //Google Analytics
        analyticsHelper.sendEvent("Checkout", "Quit Checkout", "Cancel")
    }

    override fun errorLoadingWebpage(errorCode: Int, errorDescription: String?, failingUrl: String?) {
        //Google Analytics
        analyticsHelper.sendEvent("Checkout", "Error", "Code: $errorCode Description: $errorDescription FailingUrl: $failingUrl")

        //Check the errorCode. Certain error codes will cancel the loading of the webview.
        //We don't want to react to every single error.
        //-8: timeout
        //-6: couldn't connect to the server
        //-2: host lookup failed
        if(errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            // Other codes are only logged. The page and progress item are left as they are.
            if(isViewAttached) {
                mvpView.hideMenuLoading()
                mvpView.showWebpageErrorDialog()
            }
        }
    }

    override fun returnToMain() {
        //Google Analytics
        analyticsHelper.sendEvent("Checkout", "Return to App", "")

        mvpView.closeCheckout()
    }

    override fun closeWebpageErrorDialog() {
        //Google Analytics
        analyticsHelper.sendEvent("Checkout", "Error Popup", "Ok")
    }

    override fun retryLoadingWebpage() {
        //Google Analytics
        analyticsHelper.sendEvent("Checkout", "Error Popup", "Retry")

        //Try loading the last visited page again, or the landing page if there is none
        if(isViewAttached) {
            // If the error hit before any navigation away, the landing page is reloaded.
            (lastWebPageUrl ?: checkoutUrl).let {
                mvpView.showMenuLoading()
                mvpView.loadUrl(it)
            }
        }
    }
}
