/*
 * Pairs the splash view's one navigation callback with the presenter's loading entry point.
 */
package com.cyritro.mouserApplication.ui.splash

import com.cyritro.mouserApplication.ui.base.MvpView

interface SplashContract {
    interface View : MvpView {
        fun navigateToMain()
    }

    interface Presenter {
        fun getUsersCurrentCountryCode()
    }
}
