/*
 * Shows one web page in a MouserWebView and lets WebViewModel drive it. newInstance stores the URL
 * and title as fragment arguments. init injects dependencies, wires the view's callbacks into the
 * view model and passes the arguments to it. It then observes the title, cookies, target URL,
 * loading flag and error event. The web view is hidden while a link is followed and shown again
 * when the page reports finished. An error also hides it and offers a retry dialog.
 */
package com.cyritro.mouserApplication.ui.web

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.util.EventObserver
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_web.*

class WebFragment : BaseFragment() {

    companion object {
        fun newInstance(url: String, title: String): WebFragment = WebFragment().apply {
            val bundle = Bundle()
            bundle.putString("BUNDLE_WEB_URL", url)
            bundle.putString("BUNDLE_WEB_TITLE", title)
            arguments = bundle
        }
    }

    override fun getLayoutResId(): Int
        = R.layout.fragment_web

    @Inject
    lateinit var screenRecorder: ScreenRecorder

    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    // Created lazily on first access, so it must not be touched before init has injected
    // viewModelFactory.
    private val webViewModel: WebViewModel by viewModels { viewModelFactory.create(this, null) }

    // Starts true, so the progress item shows until the view model first reports otherwise;
    // onPrepareOptionsMenu reads it.
    private var showWebLoading = true

    // Assumes the host activity is an AppCompatActivity; the cast throws otherwise.
    private fun updateTitle(title: String) {
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    // If there are no arguments, the view model is never asked to load anything; either key may
    // also come back null.
    fun checkBundle() {
        arguments?.let {
            val title = it.getString("BUNDLE_WEB_TITLE")
            val url = it.getString("BUNDLE_WEB_URL")
            webViewModel.loadWebContent(title, url)
        }
    }

    private fun setupWebView() {
        webWebView.setMouserWebListener(object : MouserWebListener {
            override fun onPageFinished() {
                // The synthetic webWebView lookup returns null once the fragment's view is gone,
                // so callbacks that arrive late are ignored.
                if (webWebView != null) {
                    webWebView.visible()
                    webViewModel.webPageFinishedLoading()
                }
            }

            override fun onReceivedError(errorCode: Int, errorDescription: String?, failingUrl: String?) {
                if (webWebView != null) {
                    webViewModel.errorLoadingWebPage(errorCode)
                }
            }

            // Hides the page while the next one loads; onPageFinished shows it again.
            override fun shouldOverrideUrlLoading(url: String) {
                if (webWebView != null) {
                    webViewModel.webPageChanged(url)
                    webWebView.gone()
                }
            }

        })

        screenRecorder.blockScreen(webWebView)
    }

    // Injection must come first, because setupWebView uses screenRecorder and every webViewModel
    // access needs viewModelFactory.
    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        setHasOptionsMenu(true)
        setupWebView()
        checkBundle()
        webViewModel.title.observe(viewLifecycleOwner, Observer {
            updateTitle(it)
        })

        webViewModel.cookies.observe(viewLifecycleOwner, Observer {
            webWebView.setCookies(it)
        })

        webViewModel.navigateToUrl.observe(viewLifecycleOwner, Observer {
            webWebView.loadUrl(it)
        })
        // Invalidating the menu makes the framework call onPrepareOptionsMenu, which applies the
        // new flag to the progress item.
        webViewModel.showWebLoading.observe(viewLifecycleOwner, Observer {
            showWebLoading = it
            requireActivity().invalidateOptionsMenu()
        })

        webViewModel.showWebError.observe(viewLifecycleOwner, EventObserver {
            showError()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_web, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val webProgressMenuItem = menu.findItem(R.id.menu_web_progress)
        webProgressMenuItem.isVisible = showWebLoading
        super.onPrepareOptionsMenu(menu)
    }

    // Cancel only dismisses the dialog and leaves the web view hidden; Retry hands control back to
    // the view model.
    fun showError() {
        webWebView.gone()
        AlertDialog.Builder(requireContext(), R.style.MouserDeleteDialogStyle).setTitle(getString(R.string.web_error_title))
            .setMessage(getString(R.string.web_error_message)).setCancelable(true)
            .setPositiveButton(getString(R.string.web_error_retry_action),
                DialogInterface.OnClickListener { dialogInterface: DialogInterface, _: Int ->
                    webViewModel.retryLoadingWebPage()
                    dialogInterface.dismiss()
                }).setNegativeButton(
                getString(R.string.web_error_cancel_action),
                DialogInterface.OnClickListener { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                }
            ).create().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
