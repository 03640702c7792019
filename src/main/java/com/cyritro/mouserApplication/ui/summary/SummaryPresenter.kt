/*
 * Presenter for a part summary screen. setPartDetails stores the part and two display flags, then
 * pushes price tiers, image state, specifications, data sheet, stock and order availability, and
 * lifecycle to the attached view. Between onStart and onStop it listens on the default EventBus
 * for UpdatePart events and redraws with the stored flags. The click handlers read the stored
 * part, so setPartDetails must have received a non-null part before they run.
 */
package com.cyritro.mouserApplication.ui.summary

import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.UpdatePart
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.PriceHelper

import javax.inject.Inject

import kotlin.math.ceil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SummaryPresenter @Inject
constructor(val analyticsHelper: GoogleAnalyticsHelper,
            val screenRecorder: ScreenRecorder,
            val settingsSource: SettingsSource)
    : BasePresenter<SummaryContract.View>(), SummaryContract.Presenter {

    // Assigned only when setPartDetails gets a non-null part; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var mPart: Part
    // Kept so that a redraw triggered by an UpdatePart event reuses the options from the last
    // setPartDetails call.
    private var mShowPartSpecification: Boolean = false
    private var mShowAllPriceLevels: Boolean = false

    override fun dataSheetClicked(datasheetTitle: String, datasheetUrl: String) {
        analyticsHelper.sendEvent("Part", "Open Datasheet", "$datasheetTitle - ${mPart.partNumber}")
        mvpView.navigateToDataSheet(datasheetUrl)
    }

    // Entries with source 100 drive the stock display and entries with source 400 drive lead time
    // and order quantity; other sources are ignored. Each matching entry makes its own view calls.
    fun loadAvailability() {
        if (isViewAttached) {
            val availabilityList = mPart.availability
            if (availabilityList != null && availabilityList.isNotEmpty()) {
                for (availability in availabilityList) {
                    if (availability.source == 100) {
                        // Stock
                        if (availability.quantity != 0) {
                            mvpView.showStock(availability.quantity.toString())
                        } else {
                            mvpView.showEmptyStock()
                        }
                    } else if (availability.source == 400) {
                        // Order
                        if (availability.leadTime != 0) {
                            // Converts days to whole weeks, rounding up: 8 days gives 8 / 7.0 ≈
                            // 1.14, which becomes 2 weeks; 7 days gives exactly 1 and uses the
                            // one-week wording.
                            val weeksOfLeadTime = ceil(availability.leadTime / 7.0).toInt()

                            if (weeksOfLeadTime == 1) {
                                mvpView.showOneWeekLeadTime()
                            } else {
                                mvpView.showLeadTime(weeksOfLeadTime.toString())
                            }

                        } else {
                            mvpView.hideLeadTime()
                        }
                        // The order quantity is shown whether or not a lead time exists, formatted
                        // for the current culture code.
                        mvpView.showOrder(PriceHelper.formatNumber(settingsSource.cultureCode, availability.quantity).toString())
                    }
                }
            }
        }
    }

    // Prefers the ProductLarge URL, then the Product URL, then partImage; when several images
    // share a type code, the last one in the list wins. The screen name and analytics event are
    // sent even when no image is shown.
    override fun enlargeImage() {
        var largeImage = ""
        var productImage = ""
        for (image in mPart.images) {

            if (image.typeCode == "Product") {
                productImage = image.url
            }
            if (image.typeCode == "ProductLarge") {
                largeImage = image.url
            }
        }

        if (largeImage.isNotEmpty()) {
            mvpView.showDetailImage(largeImage)
        } else if (productImage.isNotEmpty()) {
            mvpView.showDetailImage(productImage)
        } else if (mPart.partImage != null) {
            mvpView.showDetailImage(mPart.partImage)
        }

        screenRecorder.setScreenName("Part - Image")
        analyticsHelper.sendEvent("Part", "Expand Image", mPart.partNumber)
    }

    fun loadDataSheet() {
        // Only the first document typed "Data Sheet" is offered.
        val dataSheet = mPart.documents.firstOrNull {
            it.type == "Data Sheet"
        }

        if (dataSheet != null) {
            mvpView.showDataSheet("${mPart.partNumber} ${dataSheet.title}", dataSheet.url)
        } else {
            mvpView.hideDataSheet()
        }
    }

    // A missing Icon or Definition attribute is passed as an empty string, and a repeated key
    // keeps its last value.
    fun loadLifecycle() {
        val lifeCycle = mPart.lifeCycle
        if (lifeCycle != null && lifeCycle.attributes != null) {
            var lifeCycleIcon = ""
            var lifeCycleDefinition = ""
            for (attribute in lifeCycle.attributes!!) {
                if (attribute.key == "Icon") {
                    lifeCycleIcon = attribute.value
                }
                if (attribute.key == "Definition") {
                    lifeCycleDefinition = attribute.value
                }
            }
            mvpView.showLifecycle(lifeCycleIcon, lifeCycle.value, lifeCycleDefinition)
        } else {
            mvpView.hideLifecycle()
        }
    }

    // Passes an empty category, which setPartDetails does not read.
    @Subscribe
    fun onEvent(event: UpdatePart) {
        setPartDetails(event.updatedPart, "", mShowPartSpecification, mShowAllPriceLevels)
    }

    // Registration here must be paired with the unregister in onStop.
    override fun onStart() {
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    // A null part updates only the two flags, leaving the stored part and the view unchanged.
    override fun setPartDetails(part: Part?, category: String?, showPartSpecification: Boolean, showAllPriceLevels: Boolean) {
        mShowPartSpecification = showPartSpecification
        mShowAllPriceLevels = showAllPriceLevels

        if (part != null) {

            mPart = part

            mvpView.showPartContent(part)

            if (part.priceLevels.isNotEmpty()) {
                val pricingLevels = ArrayList<Triple<String, String, String>>()
                for (priceLevel in part.priceLevels) {
                    val quantityStr = priceLevel.quantity.toString()
                    val priceStr = PriceHelper.roundPrice(settingsSource.cultureCode, settingsSource.currency, priceLevel.price)
                    // The extended price is the unit price times the tier quantity; for example,
                    // 0.25 at quantity 100 gives 25.0 before rounding and formatting.
                    val extendedPrice = PriceHelper.roundPrice(settingsSource.cultureCode, settingsSource.currency, priceLevel.price * priceLevel.quantity)
                    pricingLevels.add(Triple(quantityStr, priceStr, extendedPrice))
                }
                // The tiers start expanded when either flag is set.
                mvpView.showPricingLevels(pricingLevels, showPartSpecification || showAllPriceLevels)
            } else {
                mvpView.hidePricingLevels()
            }

            // This code only disables the enlarge feature and never enables it.
            if (part.getPartImage().isNullOrBlank()) {
                mvpView.disableEnlargeImageFeature()
            }


            // part specification
            if (showPartSpecification) {
                val partSpecification = part.specifications
                mvpView.showPartSpecification(partSpecification)
            }

            // These loaders read mPart, so they must run after the assignment above.
            loadDataSheet()

            loadAvailability()

            loadLifecycle()
        }
    }

    override fun showPriceLevels() {
        analyticsHelper.sendEvent("Part", "Expand Pricing", mPart.partNumber)
        mvpView.showAllPriceLevels()
    }

    // Called when the data sheet fails to load and only forwards the error to the view.
    override fun unableToLoadDataSheet() {
        mvpView.showDataSheetError()
    }
}
