/*
 * A WebView that turns on JavaScript, writes preference cookies and reports page events to a
 * single registered MouserWebListener. Its WebViewClient decides when a load counts as finished.
 * If the cart cookie is set for the URL, a script first hides the site's header, footer and
 * banners, and the listener is told 500 ms later. Otherwise the listener is told at once. Errors
 * and followed links also go to the listener. Events that arrive while no listener is set are
 * dropped.
 */
package com.cyritro.mouserApplication.ui.web

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

class MouserWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {

    /**
     * Holds a single listener; a later setMouserWebListener call replaces the earlier one.
     */
    private var listener: MouserWebListener? = null

    init {
        initSettings()
        isFocusable = true
        isFocusableInTouchMode = true
    }

    private fun hideChromeElements() {
        val jsToExecute =
            "var _footer = document.getElementById('footer'), " +
                "_globalActionBar = document.getElementById('globalActionBar'), " +
                "_container = document.getElementsByClassName('container-fluid header-component1')\n" +
                "_footer.style.visibility='hidden';  " +
                "_footer.style.height='0px'; _footer.style.marginTop='60px';  " +
                "_globalActionBar.style.display='none'; _container[0].style.display = 'none'; " +
                "if (document.getElementsByClassName('NewCustMsgBanman').length != 0) { " +
                "document.getElementsByClassName('NewCustMsgBanman')[0].style.display ='none'; } " +
                "if (document.getElementById('zone34-banner') != null) { " +
                "document.getElementById('zone34-banner').style.display = 'none';}"


        // The result value is unused. The evaluateJavascript callback runs on the UI thread, so
        // Handler() binds to that thread's looper. After 500 ms the listener is notified and the
        // page is scrolled back to the top.
        evaluateJavascript(jsToExecute) { value ->
            Handler().postDelayed({
                listener?.onPageFinished()
                scrollTo(0, 0)
            }, 500)
        }
    }

    private fun initSettings() {
        settings.javaScriptEnabled = true

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val cookies = CookieManager.getInstance().getCookie(url)
                if (cookies == null) listener?.onPageFinished()
                cookies?.let {
                    // Page chrome is hidden only when the cart cookie is present. If getCookie
                    // returns null for this URL, the listener is told the page finished above.
                    if (cookies.contains("CARTCOOKIEUUID")) {
                        hideChromeElements()
                    } else {
                        listener?.onPageFinished()
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                listener?.onReceivedError(errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // The check matches mailto: or tel: anywhere in the URL string. Returning true
                // stops the WebView from loading such URLs, and the listener is not told about
                // them. Any other URL is passed to the listener and then loads normally.
                return if (url.contains("mailto:") || url.contains("tel:")) {
                    true
                } else {
                    listener?.shouldOverrideUrlLoading(url)
                    return false
                }
            }
        }
    }

    fun deleteCookies() {
        CookieManager.getInstance().apply {
            // With a null callback, the removal runs without reporting whether anything was
            // removed.
            removeAllCookies(null)
        }
    }

    fun setCookies(mouserWebCookies: MouserWebCookies) {
        val cookieManager = CookieManager.getInstance().apply {
            setAcceptCookie(true)
        }

        // Take subDomain "de", language "en" and currencyId "EUR": the second write is
        // "preferences=ps=de&pl=en&pc_de=EUR&Mob=1;". It replaces the bare preferences cookie set
        // just before, because the name and domain are the same.
        var cookieString = "preferences="
        cookieManager.setCookie(".shop.example", cookieString)
        cookieString +=
            "ps=${mouserWebCookies.subDomain}&pl=${mouserWebCookies.language}&pc_${mouserWebCookies.subDomain}=${mouserWebCookies.currencyId}&Mob=1;"

        cookieManager.setCookie(".shop.example", cookieString)
    }

    fun setMouserWebListener(mouserWebListener: MouserWebListener) {
        listener = mouserWebListener
    }
}
