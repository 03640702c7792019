/*
 * Declares the part summary screen's contract. The presenter receives a part, its category and two
 * display flags, along with user actions and lifecycle calls. The view is told what to show or
 * hide: image, lifecycle status, lead time, stock, specifications, data sheet and pricing. Most
 * sections come as a show and hide pair, so the presenter decides visibility while the view only
 * renders.
 */
package com.cyritro.mouserApplication.ui.summary

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Specification
import com.cyritro.mouserApplication.ui.base.MvpView

interface SummaryContract {

    interface View : MvpView {
        fun showDetailImage(imageUrl: String)
        fun showLifecycle(image: String, title: String, description: String)
        fun hideLifecycle()
        fun showLeadTime(leadTime: String)
        fun hideLeadTime()
        fun showEmptyStock()
        fun showOrder(order: String)
        fun showStock(stock: String)
        fun showOneWeekLeadTime()
        fun showPartContent(part: Part)
        fun showPartSpecification(specifications: List<Specification>)
        fun showDataSheet(dataSheetTitle: String, dataSheetUrl: String)
        fun hideDataSheet()
        fun showDataSheetError()
        fun navigateToDataSheet(dataSheetUrl: String)
        fun disableEnlargeImageFeature()
        fun showAllPriceLevels()
        /**
         * Each Triple is bound by PricingAdapter as quantity, unit price and extended price, in
         * that order.
         */
        fun showPricingLevels(pricingLevels: List<Triple<String, String, String>>, showAll: Boolean)
        fun hidePricingLevels()
    }

    interface Presenter {
        /**
         * part and category are nullable, so implementations must handle a missing part or
         * category.
         */
        fun setPartDetails(part: Part?, category: String?, showPartSpecification: Boolean, showAllPriceLevels: Boolean)
        fun enlargeImage()
        fun showPriceLevels()
        fun dataSheetClicked(datasheetTitle: String, datasheetUrl: String)
        fun unableToLoadDataSheet()
        fun onStart()
        fun onStop()
    }
}
