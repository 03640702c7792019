/*
 * Feeds a part's specifications to the view. They come first from setPartDetails and later from
 * UpdatePart events on the default EventBus. The presenter listens only between onStart and
 * onStop, so register and unregister must stay paired.
 */
package com.cyritro.mouserApplication.ui.specification

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.UpdatePart
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SpecificationPresenter @Inject constructor(
        val analyticsHelper: GoogleAnalyticsHelper
) : BasePresenter<SpecificationContract.View>(), SpecificationContract.Presenter {

    @Subscribe
    fun onEvent(event: UpdatePart) {
        // Events that arrive while no view is attached are dropped, not queued.
        if (isViewAttached) {
            mvpView.showPartSpecification(event.updatedPart.specifications)
        }
    }

    override fun setPartDetails(part: Part?, category: String?) {
        // A null part leaves the list untouched.
        if (part == null) return
        if (isViewAttached) {
            mvpView.showPartSpecification(part.specifications)
        }
    }

    override fun onStart() {
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
    }
}
