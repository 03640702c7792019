/*
 * Defines the MVP contract for a part screen. The Presenter takes user events such as buying,
 * sharing, quantity edits, page changes and adding to a project, and drives the View. The View
 * shows or hides pieces such as tabs, prices, loading indicators, cart and purchase layouts,
 * quantity errors and share options.
 */
package com.cyritro.mouserApplication.ui.parttab

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.ui.base.MvpView

interface PartTabContract {

	interface View : MvpView {

		fun showToolbarTitle(title : String)

		/**
		 * Both tab variants take a nullable Part, so the View has to cope with no part being
		 * available.
		 */
		fun showStandardTabs(part: Part?, categoryId: String)

		fun showJointTabs(part: Part?, categoryId: String)

		fun showUnitPrice(unitPrice: String)

		fun hideUnitPrice()

		fun showExtPrice(extPrice: String)

		fun hideExtPrice()

		fun showPurchaseLoading()

		fun hidePurchaseLoading()

		fun showPartInCartLayout(partCartCount: Int)

		fun hidePartInCartLayout()

		fun showPartPurchaseLayout()

		fun hidePartPurchaseLayout()

		fun showBuyDisabled()

		fun showBuyPartError()

		fun hideOutdatedLoading()

		fun showOutdatedLoading()

		fun hideOutdatedLayout()

		fun showOutdatedLayout()

		fun showMinimumQuantity(minimum: String)

		fun showMinimumQuantityError(minimum: String)

		fun showMultipleQuantity(multiple: String)

		fun showMultiplesQuantityError(multiples: String)

		fun showBuyDisabledPopup()

		fun showShareOptions(partNumber: String, partShareUrl: String)

		fun showPartPurchaseInformation()

		fun hidePartPurchaseInformation()

		fun showAddPartToProjectPopup(part: Part)

		fun showPartAddedToProject(projectTitle: String, quantityAdded: String)

		fun enableBuyButton()

		fun disableBuyButton()

		fun enableBuyButtonFade()

		fun disableBuyButtonFade()

		fun updatePartInCartLayout(updatedCartCount: String, updatedPartNumber: String)

		fun hideQuantityError()

		fun updateQuantityField(quantity: String)

		fun hidePartLoading()

	}

	interface Presenter {

		fun retryLoadingPartInformation()

		/**
		 * part and partNumber are both nullable, so a caller can pass either one alone.
		 */
		fun setPart(part: Part?, categoryId: String, partNumber: String?, fromProjects: Boolean, fromSearch: Boolean, showJoinSummaryAndSpecification: Boolean)

		fun buyPart()

		fun sharePart()

		fun partQuantityFocusChanged(hasFocus: Boolean, shouldTogglePartInformation: Boolean)

		fun partQuantityChanged(quantity: String)

		fun partPageSelected(position: Int)

		fun addPartToProject()

		/**
		 * Takes the same two strings that View.showPartAddedToProject accepts.
		 */
		fun partAddedToProject(projectTitle: String, quantityAdded: String)

		fun updatePartInformation()

	}

}
