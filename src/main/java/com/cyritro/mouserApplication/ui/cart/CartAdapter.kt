/*
 * Adapts a list of CartItem rows for a RecyclerView, inflating item_cart and binding each row
 * through CartItemViewHolder. The adapter holds three pieces of state that apply to every row:
 * whether the content is cached, whether deleting is enabled, and which part number is being
 * updated. On every bind it passes them into bindCartItem, together with one shared
 * ViewBinderHelper. User actions leave a row only through the three constructor callbacks: part
 * click, swipe or delete option, and a changed quantity with its adapter position. disableDeleting
 * and allowDeleting rebind all rows, while the cached flag and the updating id are read only when
 * rows are next bound.
 */
package com.cyritro.mouserApplication.ui.cart

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.CartItem
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.invisible
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import com.cyritro.mouserApplication.ui.common.ViewBinderHelper

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_cart.*
import kotlinx.android.synthetic.main.item_cart.view.*

class CartAdapter(
    val context: Context,
    private val cartPartClick: (CartItem) -> Unit,
    private val swipeOptionClicked: (CartItem, Int) -> Unit,
    private val cartItemQuantityChanged: (CartItem, Int, Int) -> Unit
) : BaseAdapter<CartItem>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val viewBinderHelper = ViewBinderHelper()
    // Defaults to true, so rows bound before the first setCartContent behave as cached: no part
    // navigation, no quantity editing and a locked swipe.
    private var cached: Boolean = true
    private var deletingEnabled: Boolean = true
    // Compared against each row's mouserPartNumber; a match shows the progress bar and locks that
    // row the same way cached content does.
    private var updatingCartItemId: String = ""

    init {
        // Set once here; the same helper is bound to every row's swipe layout and closed from any
        // row click.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    // Each bind reads the adapter's current flags, so a row reflects a flag change only after it
    // is rebound.
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as CartAdapter.CartItemViewHolder).bindCartItem(
            getItemAtPosition(position),
            cached,
            deletingEnabled,
            updatingCartItemId,
            viewBinderHelper
        )
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_cart, parent, false)
        return CartItemViewHolder(view, cartPartClick, swipeOptionClicked, cartItemQuantityChanged)
    }

    fun setCartContent(cartItems: List<CartItem>, isCached: Boolean) {
        // Stored before setContent, so rows bound from that call on see the new flag.
        cached = isCached
        setContent(cartItems)
    }

    fun disableDeleting() {
        deletingEnabled = false
        // A full rebind is needed because the flag is read only in bindCartItem; it disables
        // delete buttons, and every swipe layout is locked and closed.
        notifyDataSetChanged()
    }

    fun allowDeleting() {
        deletingEnabled = true
        notifyDataSetChanged()
    }

    fun showCartItemUpdating(updatingCartItemId: String) {
        // No rebind happens here, so the progress bar shows once the row is next bound, for
        // example after a content or deleting change.
        this.updatingCartItemId = updatingCartItemId
    }

    fun hideCartItemUpdating() {
        this.updatingCartItemId = ""
    }

    class CartItemViewHolder internal constructor(
        override val containerView: View,
        val cartPartClick: (CartItem) -> Unit,
        val swipeOptionClicked: (CartItem, Int) -> Unit,
        val cartItemQuantityChanged: (CartItem, Int, Int) -> Unit
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        @SuppressLint("SetTextI18n")
        fun bindCartItem(
            cartItem: CartItem,
            isCached: Boolean,
            deletingEnabled: Boolean,
            updatingCartItemId: String,
            viewBinderHelper: ViewBinderHelper
        ) {

            //// Product Image
            cartItemImageImageView.loadUrlWithPlaceholder(cartItem.productImage)

            //// Part Details
            cartItemPartNumberTextView.text = cartItem.mouserPartNumber
            cartItemManufacturerNumberTextView.text = cartItem.manufacturerPartNumber
            cartItemManufacturerTextView.text = cartItem.manufacturer
            cartItemDescriptionTextView?.text = cartItem.description

            //// Unit/Extended Price
            cartItemUnitPriceTextView.text = cartItem.unitPrice
            cartItemExtPriceTextView.text = cartItem.extendedPrice

            //// Quantity Text Field
            cartItemQuantityEditText.setText(cartItem.quantity.toString())
            // Listeners are replaced on each bind because holders are recycled; each closure
            // captures the cartItem of this bind.
            cartItemQuantityEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (!hasFocus) {
                        hideKeyboard()

                        val updatedQuantity = cartItemQuantityEditText.text.toString()

                        // Submits only a real change: with quantity 5, the text "5" or empty text
                        // sends nothing, while "12" sends 12 with the position read when focus is
                        // lost.
                        if (cartItem.isValid() && cartItem.quantity.toString() != updatedQuantity && !updatedQuantity.isNullOrEmpty()) {
                            cartItemQuantityChanged.invoke(
                                cartItem,
                                Integer.parseInt(cartItemQuantityEditText.text.toString()),
                                adapterPosition
                            )
                        }
                    }
                }
            }
            cartItemQuantityEditText.setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // hideKeyboard clears focus, which fires the focus listener above, so Done
                        // submits the quantity the same way as leaving the field.
                        hideKeyboard()
                    }
                    // Returning false leaves the action to the default editor handling as well.
                    return false
                }
            })

            //// Navigation
            val bindingProduct = isCached || updatingCartItemId == cartItem.mouserPartNumber

            //// Click Handling
            if (cartItemDetailsLayout != null) {
                // bindingProduct is captured at bind time; while it is true, the click only closes
                // swipe layouts and does not navigate.
                cartItemDetailsLayout.setOnClickListener {
                    if (!bindingProduct) {
                        cartPartClick(cartItem)
                    }
                    viewBinderHelper.closeAll()
                }
            } else {
                // Falls back to the whole row when the inflated layout has no details section.
                cartItemLayout.setOnClickListener {
                    if (!bindingProduct) {
                        cartPartClick(cartItem)
                    }
                    viewBinderHelper.closeAll()
                }
            }

            cartSwipeLayout.setOnClickListener {
                swipeOptionClicked(cartItem, adapterPosition)
            }

            //// Error Handling
            if (cartItem.isHasError) {
                // An item with an error shows "--" in place of the extended price set above.
                cartItemExtPriceTextView.text = "--"
                if (cartItemErrorLayout != null) {
                    cartItemErrorLayout.visible()
                } else {
                    // The layout without cartItemErrorLayout carries cartItemErrorTabletLayout
                    // instead.
                    cartItemErrorTabletLayout.visible()
                }
            } else {
                if (cartItemErrorLayout != null) {
                    cartItemErrorLayout.gone()
                } else {
                    cartItemErrorTabletLayout.gone()
                }
            }

            //// Swipe Handling
            viewBinderHelper.bind(
                itemView.cartSwipeRevealLayout,
                cartItem.mouserPartNumber
            )

            //// Delete Button Handling
            if (cartItemDeleteButton != null) {
                // Enabled only when the content is live and deleting is on; a click goes to the
                // same callback as the swipe option.
                cartItemDeleteButton.isEnabled = !isCached && deletingEnabled
                cartItemDeleteButton.setOnClickListener {
                    swipeOptionClicked.invoke(cartItem, adapterPosition)
                }
            }

            //// Cached/Do Not Allow Redirect
            if (bindingProduct) {
                // Cached content, or an item in mid-update, cannot be swiped, edited or navigated.
                cartSwipeRevealLayout.setLockDrag(true)
                cartItemQuantityEditText.isEnabled = false
                containerView.isEnabled = false
            } else {
                cartSwipeRevealLayout.setLockDrag(false)
                cartItemQuantityEditText.setEnabled(true)
                containerView.isEnabled = true
            }

            //// Cart Item Updating
            if (updatingCartItemId == cartItem.mouserPartNumber) {
                cartItemQuantityEditText.invisible()
                cartItemQuantityProgressBar.visible()
            } else {
                cartItemQuantityEditText.visible()
                cartItemQuantityProgressBar.gone()
            }

            //// Deleting Enabled
            if (deletingEnabled) {
                // This block runs last, so it sets the final lock: with deleting on, the lock
                // matches bindingProduct as above; with it off, every row is locked and closed.
                cartSwipeRevealLayout.setLockDrag(bindingProduct)
            } else {
                cartSwipeRevealLayout.setLockDrag(true)
                cartSwipeRevealLayout.close(true)
            }
        }

        fun hideKeyboard() {
            // Clearing focus before hiding the keyboard is what triggers the quantity submit when
            // this is called from the Done action.
            cartItemQuantityEditText.clearFocus()
            val inputManager =
                containerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(cartItemQuantityEditText.windowToken, 0)
        }
    }

}
