/*
 * Runs the checkout as a web page inside a web view, while CheckoutPresenter makes every decision
 * and calls back through CheckoutContract.View. Web view events, menu clicks, back presses and the
 * return button are passed to the presenter. The presenter answers with calls such as
 * showCheckoutWebpage, loadUrl, the loading and dialog methods, and closeCheckout. Dependencies
 * must be injected and the presenter attached before the first page load starts, because that load
 * calls back into this view at once.
 */
package com.cyritro.mouserApplication.ui.checkout

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BaseActivity
import com.cyritro.mouserApplication.ui.web.MouserWebCookies
import com.cyritro.mouserApplication.ui.web.MouserWebListener
import kotlinx.android.synthetic.main.activity_checkout.*
import javax.inject.Inject

class CheckoutActivity : BaseActivity(), CheckoutContract.View {

    @Inject lateinit var checkoutPresenter: CheckoutPresenter
    @Inject lateinit var screenRecorder: ScreenRecorder

    /**
     * The onPrepareOptionsMenu method reads this to show or hide the progress item, and only
     * showMenuLoading and hideMenuLoading change it.
     */
    var menuLoading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        setSupportActionBar(toolbar)
        //Inject dependencies
        (application as MouserApplication).component.inject(this)
        //Attach presenter
        attachPresenter()
        // This must come after attachPresenter, because loadCheckoutWebpage immediately calls
        // showMenuLoading and showCheckoutWebpage on the attached view.
        setupWebView()
        setReturnButtonListener()
        setActionBarTitle()
    }

    private fun attachPresenter()
    {
        checkoutPresenter.attachView(this)
    }

    private fun setupWebView()
    {
        checkoutWebView.setMouserWebListener(
                object: MouserWebListener {
                    override fun onPageFinished() {
                        // The synthetic lookup of checkoutWebView can yield null, and in that case
                        // the callback does nothing.
                        if(checkoutWebView != null) {
                            // The web view is hidden whenever a load or navigation starts, and it
                            // is shown again only here, once a page has finished.
                            checkoutWebView.visible()
                            checkoutPresenter.webPageFinishedLoading()
                        }
                    }

                    override fun onReceivedError(errorCode: Int, errorDescription: String?, failingUrl: String?) {
                        // The presenter logs every error, but it shows the retry dialog only for
                        // timeout, connect and host lookup errors.
                        checkoutPresenter.errorLoadingWebpage(errorCode, errorDescription, failingUrl)
                    }

                    override fun shouldOverrideUrlLoading(url: String) {
                        if(checkoutWebView != null)
                        {
                            // For each navigation the presenter shows the menu spinner and records
                            // the URL, and on an order confirmation URL it also clears the cart
                            // and reveals the return button.
                            checkoutPresenter.webPageChanged(url)
                            checkoutWebView.gone()
                        }
                    }
                })
        checkoutPresenter.loadCheckoutWebpage()

        screenRecorder.blockScreen(checkoutWebView)
    }

    private fun setReturnButtonListener()
    {
        checkoutReturnButton.setOnClickListener {
            checkoutPresenter.returnToMain()
        }
    }

    private fun setActionBarTitle()
    {
        supportActionBar?.title = getString(R.string.checkout_title)
    }

    override fun onDestroy() {
        super.onDestroy()
        //Detach presenter
        checkoutPresenter.detachView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_checkout, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // This runs again on each invalidateOptionsMenu call, so the progress item follows
        // menuLoading.
        menu.findItem(R.id.menu_checkout_progress).isVisible = menuLoading
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Exit takes the same path as the back button: it closes at once when checkout is
            // complete, and otherwise it asks for confirmation.
            R.id.menu_checkout_exit -> checkoutPresenter.cancelCheckout()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showCheckoutWebpage(mouserWebCookies: MouserWebCookies, cartUrl: String) {
        // Old cookies are cleared, and the subdomain, language and currency cookies are set before
        // loadUrl, so the first request already carries them.
        checkoutWebView.gone()
        checkoutWebView.deleteCookies()
        checkoutWebView.setCookies(mouserWebCookies)
        checkoutWebView.loadUrl(cartUrl)
    }

    override fun showCancelCheckoutDialog() {
        AlertDialog.Builder(this, R.style.MouserDeleteDialogStyle)
                .setTitle(getString(R.string.checkout_quit_title))
                .setMessage(getString(R.string.checkout_quit_description))
                .setPositiveButton(getString(R.string.checkout_quit_action), { dialogInterface, i ->
                    checkoutPresenter.confirmQuitCheckout()
                })
                .setNegativeButton(getString(R.string.checkout_quit_cancel_action), { dialogInterface, i ->
                    checkoutPresenter.cancelQuitCheckout()
                    // The positive button needs no dismiss, because confirmQuitCheckout finishes
                    // the activity.
                    dialogInterface.dismiss()
                })
                .create()
                .show()
    }

    override fun showReturnButton() {
        checkoutReturnLayout.visible()
    }

    override fun closeCheckout() {
        finish()
    }

    override fun showMenuLoading() {
        menuLoading = true
        // This makes the menu be prepared again, which reapplies menuLoading to the progress item.
        invalidateOptionsMenu()
    }

    override fun hideMenuLoading() {
        menuLoading = false
        invalidateOptionsMenu()
    }

    /**
     * Retry uses this to reload the last visited URL or the landing URL, and unlike
     * showCheckoutWebpage it leaves cookies untouched.
     */
    override fun loadUrl(url: String) {
        checkoutWebView.loadUrl(url)
    }

    override fun showWebpageErrorDialog() {
        // No dialog is built once the activity is finishing, because the error can arrive while it
        // closes.
        if(!isFinishing) {
            checkoutWebView.gone()
            AlertDialog.Builder(this, R.style.MouserDeleteDialogStyle)
                    .setTitle(getString(R.string.checkout_error_title))
                    .setMessage(getString(R.string.checkout_error_description))
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.checkout_error_retry_action), { dialogInterface, i ->
                        checkoutPresenter.retryLoadingWebpage()
                    })
                    .setNegativeButton(getString(R.string.checkout_error_close_action), { dialogInterface, i ->
                        dialogInterface.dismiss()
                        // Closing only logs the choice, so the web view stays hidden until a later
                        // navigation finishes loading.
                        checkoutPresenter.closeWebpageErrorDialog()
                    })
                    .create()
                    .show()
        }
    }

    override fun onBackPressed() {
        // The super call is never made, so back never finishes directly, and the presenter decides
        // between closing and the quit dialog.
        checkoutPresenter.cancelCheckout()
    }

}
