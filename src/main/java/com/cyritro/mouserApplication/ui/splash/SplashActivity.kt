/*
 * Shows the splash screen while its presenter loads the user's country code and search categories,
 * then opens MainActivity and finishes. onCreate injects the presenter from the application
 * component before init runs. init starts UXCam, attaches this view and starts loading. The
 * presenter calls navigateToMain when loading ends, and onDestroy detaches the view so later
 * results are dropped.
 */
package com.cyritro.mouserApplication.ui.splash

import android.content.Intent
import android.os.Bundle
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.base.BaseActivity
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.uxcam.UXCam
import javax.inject.Inject

class SplashActivity : BaseActivity(), SplashContract.View {

    @Inject
    lateinit var splashPresenter: SplashPresenter

    /**
     * Replaces any existing flags with FLAG_ACTIVITY_CLEAR_TOP, then finishes the splash so Back
     * does not return to it.
     */
    fun Intent.startActivityAndFinish() {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(this)
        finish()
    }

    fun attachPresenterAndLoad() {
        splashPresenter.attachView(this@SplashActivity)
        splashPresenter.getUsersCurrentCountryCode()
    }

    fun initUxCam() {
        UXCam.startWithKey("YOUR_UXCAM_APP_KEY")
        UXCam.setAutomaticScreenNameTagging(false)
    }

    fun init() {
        initUxCam()
        attachPresenterAndLoad()
    }

    override fun navigateToMain() {
        Intent(this, MainActivity::class.java).apply {
            // Forwards the action this activity was launched with, which may be null, so
            // MainActivity receives it.
            putExtra("EXTRA_SHORTCUT", intent.action)
            startActivityAndFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MouserApplication)
            .component
            .inject(this)
        // Injection must come first because splashPresenter is lateinit; reading it earlier throws
        // UninitializedPropertyAccessException.
        init()
        setContentView(R.layout.activity_splash)
    }

    override fun onDestroy() {
        super.onDestroy()
        splashPresenter.detachView()
    }
}
