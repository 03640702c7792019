/*
 * Drives a part-detail screen: it takes a part or a part number, fetches fresh product data when
 * needed, and pushes prices, tabs, cart state and analytics to the attached view. setPart chooses
 * the path, and loadPartInformation fetches on an IO thread and hands the result to bindPart on
 * the main thread. bindPart stores the part that partQuantityChanged, buyPart, addPartToProject
 * and sharePart later read. Buying first makes sure a cart id exists, creating and saving one if
 * needed, then adds the chosen quantity and refreshes the in-cart display. Pending requests sit in
 * one CompositeDisposable that detachView clears, and each subscribe callback checks that the view
 * is still attached.
 */
package com.cyritro.mouserApplication.ui.parttab

import com.cyritro.mouserApplication.data.local.cart.CartSource
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.data.model.CartItemResponse
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.UpdatePart
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.PriceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class PartTabPresenter @Inject constructor(
  val dataManager: DataManager,
  val cartSource: CartSource,
  val screenRecorder: ScreenRecorder,
  val analyticsHelper: GoogleAnalyticsHelper,
  val settingsSource: SettingsSource
) : BasePresenter<PartTabContract.View>(), PartTabContract.Presenter {

  /**
   * Set only when a typed quantity passes both the minimum and multiple checks, and reset to null
   * when the field is emptied. addCartItem falls back to the order minimum when it is null.
   */
  private var quantity: Int? = null
  /**
   * Assigned only in bindPart. partPageSelected checks isInitialized because it can run before any
   * part has been bound.
   */
  private lateinit var part: Part
  private var categoryId: String = ""
  private var showJoinSummaryAndSpecification: Boolean = false
  /**
   * Set only on the two setPart paths that fetch, so retryLoadingPartInformation repeats the last
   * requested number.
   */
  private lateinit var currentPartNumber: String
  private var fromSearch: Boolean = false
  private val disposables: CompositeDisposable = CompositeDisposable()


  /**
   * A part coming from projects is refetched by its own number rather than shown as passed.
   * Otherwise a given partNumber wins over a given part: part non-null, fromProjects false and
   * partNumber "X" fetches "X" and ignores the part. A part alone is bound directly, with no
   * request.
   */
  override fun setPart(
    part: Part?,
    categoryId: String,
    partNumber: String?,
    fromProjects: Boolean,
    fromSearch: Boolean,
    showJoinSummaryAndSpecification: Boolean
  ) {
    this.showJoinSummaryAndSpecification = showJoinSummaryAndSpecification
    this.categoryId = categoryId
    this.fromSearch = fromSearch
    if (part != null && fromProjects) {
      // Load Product Information
      this.currentPartNumber = part.partNumber
      loadPartInformation(part.partNumber)
    } else if (partNumber != null) {
      this.currentPartNumber = partNumber
      loadPartInformation(partNumber)
    } else if (part != null) {
      bindPart(part)
    }
  }

  /**
   * On success it hides the loaders, binds the part and only then posts UpdatePart on the default
   * EventBus for other subscribers. On failure it shows the outdated layout, from which
   * retryLoadingPartInformation can run this again.
   */
  fun loadPartInformation(part_number: String) {
    mvpView.showOutdatedLoading()
    this.disposables.add(
      this.dataManager.getProductInformation(part_number)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          Consumer<Part> { returnedPart ->
            if (isViewAttached) {
              mvpView.hideOutdatedLoading()
              mvpView.hideOutdatedLayout()
              mvpView.hidePartLoading()

              bindPart(returnedPart)

              EventBus.getDefault().post(
                UpdatePart(
                  returnedPart
                )
              )
            }
          },
          Consumer { throwable ->
            if (isViewAttached) {
              mvpView.hidePartLoading()
              mvpView.showOutdatedLayout()
              mvpView.hideOutdatedLoading()
            }
          }
        )

    )
  }

  override fun retryLoadingPartInformation() {
    loadPartInformation(currentPartNumber)
  }

  private fun bindPart(part: Part) {
    this.part = part
    mvpView.showToolbarTitle(part.partNumber)

    // Update UI with Part
    if (this.part.priceLevels.isNotEmpty()) {
      // This must follow the assignment above, since partQuantityChanged reads this.part. It
      // prices the order minimum as the starting quantity, and the field is then filled with the
      // same value.
      partQuantityChanged(part.orderQuantityMinimum.toString())
      mvpView.showPartPurchaseLayout()
      mvpView.showMinimumQuantity(part.orderQuantityMinimum.toString())
      mvpView.showMultipleQuantity(part.orderQuantityMultiplier.toString())
      mvpView.updateQuantityField(part.orderQuantityMinimum.toString())
    } else {
      // Part doesn't have pricing, disable buying it
      mvpView.hidePartPurchaseLayout()
      // A part with no price levels can't be bought, so the purchase layout stays hidden and an
      // error event records its number.
      analyticsHelper.sendEvent(
        "Error",
        "No Pricing",
        part.partNumber
      )
    }

    // Load the Custom Dimension
    partPageSelected(0)

    // Tabs are built after pricing, so partPageSelected(0) above has already sent the first-page
    // dimensions.
    if (showJoinSummaryAndSpecification) {
      mvpView.showJointTabs(part, categoryId)
    } else {
      mvpView.showStandardTabs(part, categoryId)
    }
    // Update Part in Cart
    val cartItem = this.cartSource.getCartItem(part.partNumber)
    // The cart state comes from the local cartSource, not from the server.
    if (cartItem != null) {
      mvpView.showPartInCartLayout(cartItem.quantity)
    } else {
      mvpView.hidePartInCartLayout()
    }
  }

  /**
   * Same lookup as the end of bindPart, but it passes the quantity as text together with the part
   * number. It is used after a successful add.
   */
  private fun updatePartInCart(partNumber: String) {
    val cartItem = this.cartSource.getCartItem(partNumber)
    if (cartItem != null) {
      mvpView.updatePartInCartLayout(cartItem.quantity.toString(), partNumber)
    } else {
      mvpView.hidePartInCartLayout()
    }
  }

  override fun updatePartInformation() {

  }

  /**
   * Maps the tab position to a page name. With joint tabs, 0 is "Summary & Specification" and 1 is
   * "Documents". With standard tabs, 0 is "Summary", 1 is "Specification" and 2 is "Documents".
   * Any other position leaves the name empty. For example, position 1 with joint tabs sends the
   * action "PN - Documents".
   */
  override fun partPageSelected(position: Int) {
    var category = ""
    when (position) {
      0 -> {
        category = if (showJoinSummaryAndSpecification) {
          "Summary & Specification"
        } else {
          "Summary"
        }
      }

      1 -> {
        category = if (showJoinSummaryAndSpecification) {
          "Documents"
        } else {
          "Specification"
        }
      }

      2 -> {
        category = "Documents"
      }
    }

    // Analytics and the screen name need the part, so before bindPart runs a page change records
    // nothing.
    if (this::part.isInitialized) {
      Timber.d("Part Initialised")
      Timber.d("Part Ananlytics Event")
      val action = "${part.partNumber} - $category"

      // Keys are custom dimension indices
      analyticsHelper.sendCustomDimenstions(
        action,
        hashMapOf(
          2 to part.manufacturerName,
          3 to "Product Detail",
          7 to category,
          8 to this.categoryId
        )
      )

      this.screenRecorder.setScreenName("Part - $category")
    }
  }

  /**
   * The unit price is the price of the last level, in list order, whose quantity the typed amount
   * reaches, starting from the first level's price. Example: with levels (1, 2.00), (10, 1.50) and
   * (100, 1.20), quantity 25 gives a unit price of 1.50 and an extended price of 37.50.
   */
  override fun partQuantityChanged(quantity: String) {
    if (this.part.priceLevels.isNotEmpty()) {
      var extPrice: Float
      var unitPrice = 0f

      // An empty field shows the first level's price as both unit and extended price, clears any
      // error, disables buying and forgets the stored quantity.
      if (quantity.isEmpty()) {
        mvpView.hideQuantityError()
        mvpView.enableBuyButtonFade()
        mvpView.disableBuyButton()

        if (this.part.priceLevels.isNotEmpty()) {
          extPrice = this.part.priceLevels.first()?.price ?: 0f
          mvpView.showExtPrice(
            PriceHelper.roundPrice(
              settingsSource.cultureCode,
              settingsSource.currency,
              extPrice
            )
          )
          unitPrice = this.part.priceLevels.first()?.price ?: 0f
          mvpView.showUnitPrice(
            PriceHelper.roundPrice(
              settingsSource.cultureCode,
              settingsSource.currency,
              unitPrice
            )
          )
        }

        this.quantity = null
      } else {
        val intQuantity = quantity.toInt()
        extPrice = this.part.priceLevels.first()?.price ?: 0f
        unitPrice = this.part.priceLevels.first()?.price ?: 0f

        for (priceLevel in this.part.priceLevels) {
          if (intQuantity >= priceLevel.quantity) {
            extPrice = priceLevel.price
            unitPrice = priceLevel.price
          }
        }

        extPrice = extPrice * intQuantity.toFloat()
        mvpView.showUnitPrice(
          PriceHelper.roundPrice(
            settingsSource.cultureCode,
            settingsSource.currency,
            unitPrice
          )
        )
        mvpView.showExtPrice(
          PriceHelper.roundPrice(
            settingsSource.cultureCode,
            settingsSource.currency,
            extPrice
          )
        )

        // Prices are shown even for a rejected quantity. The minimum is checked before the
        // multiple. With minimum 10 and multiple 5, 8 gives the minimum error, 12 the multiples
        // error, and 15 is accepted and stored.
        if (intQuantity < this.part.orderQuantityMinimum) {
          mvpView.showMinimumQuantityError(part.orderQuantityMinimum.toString())
          mvpView.disableBuyButton()
          mvpView.enableBuyButtonFade()
        } else if (quantity.toInt() % this.part.orderQuantityMultiplier !== 0) {
          mvpView.showMultiplesQuantityError(this.part.orderQuantityMultiplier.toString())
          mvpView.disableBuyButton()
          mvpView.enableBuyButtonFade()
        } else {
          mvpView.hideQuantityError()
          this.quantity = intQuantity
          mvpView.enableBuyButton()
          mvpView.disableBuyButtonFade()
        }
      }
    }
  }

  /**
   * When shouldTogglePartInformation is false, focus changes leave the purchase information as it
   * is.
   */
  override fun partQuantityFocusChanged(hasFocus: Boolean, shouldTogglePartInformation: Boolean) {
    if (shouldTogglePartInformation) {
      if (hasFocus) {
        mvpView.showPartPurchaseInformation()
      } else {
        mvpView.hidePartPurchaseInformation()
      }
    }
  }

  override fun partAddedToProject(projectTitle: String, quantityAdded: String) {
    mvpView.showPartAddedToProject(projectTitle, quantityAdded)
  }

  override fun addPartToProject() {
    mvpView.hidePartPurchaseInformation()
    mvpView.showAddPartToProjectPopup(this.part)
  }

  /**
   * Analytics and the goal duration are sent before any cart request, so they are recorded even if
   * the purchase later fails.
   */
  override fun buyPart() {
    this.screenRecorder.sendScreenEvent("Buy")
    // Track Buy Part
    this.analyticsHelper.sendEvent(
      "Part",
      "Buy Part",
      "" + part.partNumber + ": " + quantity
    )

    // Track Goal Duration
    sendGoalDuration()

    val cartId = this.cartSource.getCart().guid

    mvpView.showPurchaseLoading()

    // A null or empty cart guid means no cart is stored, so one is created first. Otherwise the
    // item goes straight into the existing cart.
    if (cartId == null || cartId.isEmpty()) {
      this.disposables.add(
        this.dataManager.createCart()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            Consumer<String> { cartId ->
              if (isViewAttached) {
                // The new id is saved before the add, so later purchases reuse this cart even if
                // the add fails.
                cartSource.saveCart(cartId)
                addCartItem(cartId)
              }
            },
            Consumer { throwable ->
              if (isViewAttached) {
                mvpView.hidePurchaseLoading()
                mvpView.showBuyPartError()
                analyticsHelper.sendEvent(
                  "Error",
                  "Create Cart",
                  throwable.localizedMessage
                )
              }
            }
          )
      )
    } else {
      addCartItem(cartId)
    }
  }

  /**
   * Without a validated quantity, the order minimum is used. After a successful add, the field is
   * reset to the minimum and the in-cart display is re-read from cartSource.
   */
  private fun addCartItem(cartId: String) {
    if (this.quantity == null) {
      quantity = part.orderQuantityMinimum
    }
    this.disposables.add(
      this.dataManager.addPartToCart(cartId, this.part.partNumber, this.quantity!!)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          Consumer<CartItemResponse> { cartItemResponse ->
            if (isViewAttached) {
              mvpView.hidePurchaseLoading()

              // Only the first returned item is saved locally, and an empty list saves nothing.
              if (!cartItemResponse.items.isEmpty()) {
                cartSource.saveCartItem(cartItemResponse.items.first())
              }

              mvpView.hidePartPurchaseInformation()
              mvpView.updateQuantityField(part.orderQuantityMinimum.toString())
              updatePartInCart(part.partNumber)
            }
          },
          Consumer { throwable ->
            if (isViewAttached) {
              mvpView.hidePurchaseLoading()
              mvpView.hidePartPurchaseInformation()
              mvpView.showBuyPartError()
              analyticsHelper.sendEvent(
                "Error",
                "Add Cart Item",
                throwable.localizedMessage
              )
            }
          })
    )
  }

  override fun sharePart() {
    this.analyticsHelper.sendEvent(
      "Share",
      "Part",
      part.partNumber
    )

    mvpView.hidePartPurchaseInformation()

    // The encoded part number fills pn, sn and the campaign parameter. The manufacturer name is
    // URL-encoded when present.
    val baseUrl = "https://${settingsSource.hostUrl}/access/?pn="
    val encodedPartNumber = URLEncoder.encode(part.partNumber, "UTF-8")
    val shareUrl: StringBuilder = StringBuilder()
      .append(baseUrl)
      .append(encodedPartNumber)
      .append("&sn=").append(encodedPartNumber)
      .append("&utm_source=sampleandroidapp&utm_medium=app&utm_campaign=").append(encodedPartNumber)
      .append("&utm_content=").append(part.manufacturerName?.let { URLEncoder.encode(it, "UTF-8") })

    mvpView.showShareOptions(part.partNumber, shareUrl.toString())
  }

  /**
   * Reports the whole seconds between the stored last search time and now, truncated by integer
   * division: 90,500 ms gives 90. It sends nothing unless the screen came from search and a
   * positive time is stored.
   */
  private fun sendGoalDuration() {
    if (this.fromSearch) {
      val lastSearchTime = settingsSource.lastSearchTime
      if (lastSearchTime > 0) {
        this.analyticsHelper.sendEvent(
          "Goal Duration",
          "1st attribute to buy",
          "Duration",
          ((System.currentTimeMillis() - lastSearchTime) / 1000).toInt()
        )
      }
    }
  }

  /**
   * clear, unlike dispose, cancels pending requests but leaves the container usable if a view
   * attaches again.
   */
  override fun detachView() {
    super.detachView()
    disposables.clear()
  }
}
