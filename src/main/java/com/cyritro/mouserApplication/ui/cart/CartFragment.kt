/*
 * Shows the shopping cart as a passive view: CartPresenter decides what happens, and this fragment
 * only changes the UI when the presenter calls its show, hide and navigate methods. init injects
 * the presenter, attaches the view, registers the keyboard listener, builds the list and starts
 * the first loadCart. Each state method switches between the item list with checkout bar, the
 * empty or unavailable placeholder, and loading. isLoading and hasCartItems are read back through
 * invalidateOptionsMenu to set the toolbar items. Some layouts include cartProductDetailsGroup and
 * cartProductDeleteTitle and others do not, and the code checks for those views before using them.
 */
package com.cyritro.mouserApplication.ui.cart

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.CartItem
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.checkout.CheckoutActivity
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment
import com.cyritro.mouserApplication.ui.projectlisting.ProjectListingFragment
import com.cyritro.mouserApplication.ui.quickadd.QuickAddCartUpdateListener
import com.cyritro.mouserApplication.ui.quickadd.QuickAddDialogFragment

import javax.inject.Inject

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * The overrides below are callbacks from the presenter or the quick-add flow, and nearly all of
 * them act on views through requireView, so they must only run while the fragment's view exists.
 */
class CartFragment : BaseFragment(), CartContract.View, QuickAddCartUpdateListener {

    override fun getLayoutResId() = R.layout.fragment_cart

    /**
     * Filled by component.inject at the start of init. Every later use of the presenter depends on
     * that call having run first.
     */
    @Inject
    lateinit var cartPresenter: CartPresenter

    private lateinit var cartAdapter: CartAdapter

    /**
     * Set by showLoading and cleared by hideLoading. It is read only in onPrepareOptionsMenu,
     * where it shows or hides the loading menu item.
     */
    private var isLoading = false
    /**
     * True only after showCartItems. The cached, empty and unavailable states set it back to
     * false, so the delete-cart action is disabled and dimmed unless live items are shown.
     */
    private var hasCartItems = false

    /**
     * Handle for the keyboard listener registered with the current view.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    /**
     * Order matters: injection must come first because every later step touches cartPresenter.
     * attachView runs before setUpRecyclerView calls loadCart, so the presenter has a view to
     * report to. The adapter is created before any show call that uses it.
     */
    override fun init() {


        (requireActivity().application as MouserApplication).component.inject(this)

        setHasOptionsMenu(true)
        setToolbarTitle(getString(R.string.cart_title))
        setUpButtonListeners()
        setUpPresenter()
        setUpKeyboardListener()
        setUpRecyclerView()
        setUpCacheBannerClickListener()

    }

    /**
     * The keyboard listener is unregistered and cleared before the view is torn down, so keyboard
     * events stop reaching the presenter. The presenter is detached after super.onDestroyView.
     */
    override fun onDestroyView() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
        cartPresenter.detachView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_cart, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val deleteCartOption = menu.findItem(R.id.menu_delete_cart)
        val loadingOption = menu.findItem(R.id.menu_cart_loading)
        // The delete-cart item is visible only when the integer resource showCartDelete equals 0,
        // so its visibility can differ between resource configurations.
        deleteCartOption?.isVisible = resources.getInteger(R.integer.showCartDelete) == 0
        loadingOption?.isVisible = isLoading
        // With no live items, the delete action is disabled and its icon alpha drops to 130 of
        // 255, about half opacity. Live items restore it to 255 and enable it.
        if (!hasCartItems) {
            menu.findItem(R.id.menu_delete_cart)?.isEnabled = false
            menu.findItem(R.id.menu_delete_cart)?.icon?.alpha = 130
        } else {
            menu.findItem(R.id.menu_delete_cart)?.icon?.alpha = 255
            menu.findItem(R.id.menu_delete_cart)?.isEnabled = true
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, in addition to the attachView call made once in init.
        cartPresenter.setUpPresenter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.menu_projects -> {
                cartPresenter.openProjects()
            }
            R.id.menu_delete_cart -> {
                cartPresenter.deleteCartPhone()
            }
            R.id.menu_quick_add -> {
                cartPresenter.quickAdd()
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * title and message are string resource IDs, not text. The dialog has only an OK button, which
     * dismisses it.
     */
    private fun showErrorDialog(title: Int, message: Int) {
        AlertDialog.Builder(activity, R.style.MouserDialogStyle)
            .setTitle(getString(title))
            .setMessage(getString(message))
            .setPositiveButton(
                getString(R.string.cart_error_ok_action)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Tapping the cached-data banner asks the presenter to load the cart again.
     */
    private fun setUpCacheBannerClickListener() {
        requireView().findViewById<TextView>(R.id.cartCacheBannerTextView).setOnClickListener {
            cartPresenter.loadCart()
        }
    }

    private fun setUpButtonListeners() {
        // findViewById returns null when the current layout lacks this image, so the header delete
        // listener is set only on layouts that include it.
        if (requireView().findViewById<ImageView>(R.id.cartProductDeleteTitle) != null){
            requireView().findViewById<ImageView>(R.id.cartProductDeleteTitle).setOnClickListener {
                cartPresenter.deleteCartTablet()
            }
        }

        requireView().findViewById<Button>(R.id.cartCheckoutButton).setOnClickListener {
            cartPresenter.checkout()
        }

    }

    private fun setUpKeyboardListener() {
        // The library passes whether the soft keyboard is now open. That boolean goes straight to
        // the presenter.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity) {
            cartPresenter.cartItemFocusChanged(it)
        }
    }

    /**
     * Casts the host to MainActivity, so hosting this fragment in any other activity throws when a
     * title is set.
     */
    fun setToolbarTitle(toolbarTitle: String) {
        (activity as MainActivity).supportActionBar?.title = toolbarTitle
    }

    fun setUpPresenter() {
        cartPresenter.attachView(this)
    }

    /**
     * The adapter's three callbacks forward an item click, an item delete with its position, and a
     * quantity change with the new quantity and position to the presenter. loadCart is called
     * last, after cartAdapter is assigned, because the show methods it triggers use the lateinit
     * adapter.
     */
    fun setUpRecyclerView() {
        val context = requireContext()
        cartAdapter = CartAdapter(
            context,
            { cartItem ->
                cartPresenter.cartItemClicked(cartItem)
            },
            { cartItem, position ->
                cartPresenter.deleteCartItem(cartItem, position)
            },
            { cartItem, updatedQuantity, position ->
                cartPresenter.updateCartItemQuantity(cartItem, updatedQuantity, position)
            })
        requireView().findViewById<RecyclerView>(R.id.cartRecyclerView).adapter = cartAdapter
        requireView().findViewById<RecyclerView>(R.id.cartRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.cartRecyclerView)
            .addItemDecoration(VerticalItemDecoration(context))

        cartPresenter.loadCart()
    }

    /**
     * For a live cart, the header delete image is enabled and the adapter gets false as its second
     * argument. hasCartItems becomes true, so the menu delete action is enabled.
     */
    override fun showCartItems(cartList: List<CartItem>) {
        if (requireView().findViewById<Group>(R.id.cartProductDetailsGroup) != null) {
            requireView().findViewById<Group>(R.id.cartProductDetailsGroup).visible()
            requireView().findViewById<ImageView>(R.id.cartProductDeleteTitle).isEnabled = true
        }
        requireView().findViewById<View>(R.id.cartCheckoutLayout).visible()
        requireView().findViewById<RecyclerView>(R.id.cartRecyclerView).visible()
        requireView().findViewById<View>(R.id.cartEmptyLayout).gone()

        cartAdapter.setCartContent(cartList, false)

        hasCartItems = true
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Uses the same layout as showCartItems, but passes true to the adapter and disables the
     * header delete image. hasCartItems stays false, so neither delete path is offered for cached
     * data.
     */
    override fun showCachedCartItems(cartList: List<CartItem>) {
        if (requireView().findViewById<Group>(R.id.cartProductDetailsGroup) != null) {
            requireView().findViewById<Group>(R.id.cartProductDetailsGroup).visible()
            requireView().findViewById<ImageView>(R.id.cartProductDeleteTitle).isEnabled = false
        }
        requireView().findViewById<View>(R.id.cartCheckoutLayout).visible()
        requireView().findViewById<RecyclerView>(R.id.cartRecyclerView).visible()
        requireView().findViewById<View>(R.id.cartEmptyLayout).gone()

        cartAdapter.setCartContent(cartList, true)
        hasCartItems = false
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Hides the list, checkout bar and placeholder, then flags loading so the menu shows its
     * loading item.
     */
    override fun showLoading() {

        requireView().findViewById<RecyclerView>(R.id.cartRecyclerView).gone()
        requireView().findViewById<View>(R.id.cartCheckoutLayout).gone()
        requireView().findViewById<View>(R.id.cartEmptyLayout).gone()
        isLoading = true
        requireActivity().invalidateOptionsMenu()
    }

    override fun showUpdateCartError() {
        showErrorDialog(
            R.string.cart_update_error_title,
            R.string.cart_update_error_message
        )
    }

    override fun showDeleteCartError() {
        showErrorDialog(
            R.string.cart_delete_error_title,
            R.string.cart_delete_error_message
        )
    }

    /**
     * Only clears the loading flag. The next show call from the presenter decides which content
     * becomes visible.
     */
    override fun hideLoading() {
        isLoading = false
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Shares its layout with showCartUnavailable. The two differ only in the placeholder title and
     * description strings.
     */
    override fun showEmptyCartLayout() {
        if (requireView().findViewById<Group>(R.id.cartProductDetailsGroup) != null) {
            requireView().findViewById<Group>(R.id.cartProductDetailsGroup).gone()
        }
        requireView().findViewById<View>(R.id.cartCheckoutLayout).gone()
        requireView().findViewById<RecyclerView>(R.id.cartRecyclerView).gone()
        requireView().findViewById<View>(R.id.cartEmptyLayout).visible()

        requireView().findViewById<TextView>(R.id.textPlaceholderTitle)
            .text = getString(R.string.cart_empty_title)
        requireView().findViewById<TextView>(R.id.textPlaceholderDescription)
            .text = getString(R.string.cart_empty_description)
        hasCartItems = false
        requireActivity().invalidateOptionsMenu()
    }

    override fun showCartUnavailable() {
        if (requireView().findViewById<Group>(R.id.cartProductDetailsGroup) != null) {
            requireView().findViewById<Group>(R.id.cartProductDetailsGroup).gone()
        }
        requireView().findViewById<View>(R.id.cartCheckoutLayout).gone()
        requireView().findViewById<RecyclerView>(R.id.cartRecyclerView).gone()
        requireView().findViewById<View>(R.id.cartEmptyLayout).visible()

        requireView().findViewById<TextView>(R.id.textPlaceholderTitle)
            .text = getString(R.string.cart_unavailable_title)
        requireView().findViewById<TextView>(R.id.textPlaceholderDescription)
            .text = getString(R.string.cart_unavailable_description)
        hasCartItems = false
        requireActivity().invalidateOptionsMenu()
    }

    override fun updateCartCost(price: String) {
        requireView().findViewById<TextView>(R.id.cartMerchandiseCostTextView).text = price
    }

    override fun navigateToCheckout() {
        val intent = Intent(activity, CheckoutActivity::class.java)
        startActivity(intent)
    }

    override fun setEmptyCartToolbarTitle() {
        setToolbarTitle(getString(R.string.cart_title))
    }

    override fun setMultipleItemCartToolbarTitle(cartCount: Int) {
        // The count fills the string's placeholder as text; for example, 3 is passed as "3".
        setToolbarTitle(getString(R.string.cart_multi_item_title, cartCount.toString()))
    }

    override fun setSingleItemCartToolbarTitle() {
        setToolbarTitle(getString(R.string.cart_single_item_title))
    }

    override fun cartUpdated() {
        cartPresenter.loadCart()
    }

    override fun navigateToQuickAdd() {
        val quickAddDialog = QuickAddDialogFragment()
        // Registers this fragment as the dialog's target with request code 300, so the dialog can
        // reach back to it. The dialog is shown with an empty tag.
        quickAddDialog.setTargetFragment(this@CartFragment, 300)
        quickAddDialog.show(requireActivity().supportFragmentManager, "")
    }

    override fun navigateToPartPage(partNumber: String) {
        // Replaces the cart with the part page through loadFragment, which also hides the
        // keyboard.
        loadFragment(PartTabFragment.newInstance(null,"",partNumber,open = false))
    }

    override fun navigateToProjectList() {
        loadFragment(ProjectListingFragment())
    }

    override fun showCachedBanner() {
        requireView().findViewById<TextView>(R.id.cartCacheBannerTextView).visible()
    }

    override fun hideCachedBanner() {
        requireView().findViewById<TextView>(R.id.cartCacheBannerTextView).gone()
    }

    override fun hideUpdating() {
        // showUpdating and hideUpdating form a pair: the list is dimmed to half opacity while the
        // progress bar is visible, and returned to full opacity when it is hidden.
        requireView().findViewById<ViewGroup>(R.id.cartRecyclerView).alpha = 1f
        requireView().findViewById<ProgressBar>(R.id.cartProgressBar).gone()
    }

    override fun showUpdating() {
        requireView().findViewById<ViewGroup>(R.id.cartRecyclerView).alpha = 0.5f
        requireView().findViewById<ProgressBar>(R.id.cartProgressBar).visible()
    }

    override fun showCartDeletionDialog() {
        AlertDialog.Builder(activity, R.style.MouserDeleteDialogStyle)
            .setTitle(getString(R.string.cart_delete_cart_title))
            .setMessage(getString(R.string.cart_delete_cart_description))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.cart_delete_item_delete_action)){_,_ ->
                if (view?.findViewById<Group>(R.id.cartProductDetailsGroup) != null) {
                    cartPresenter.confirmCartDeletionTablet()
                }else{
                    cartPresenter.confirmCartDeletionMobile()
                }
            }
            .setNegativeButton(getString(R.string.cart_item_delete_cancel_action)
            ){dialog,_->
                if (view?.findViewById<Group>(R.id.cartProductDetailsGroup) != null) {
                    // Cancel follows the same layout check as confirm, so the presenter hears
                    // about cancellation on the path matching the current layout.
                    cartPresenter.cancelCartDeletionTablet()
                }else{
                    cartPresenter.cancelCartDeletionMobile()
                }
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Both buttons pass the same cartItem back to the presenter. Confirm also passes the position,
     * while cancel passes only the item before dismissing.
     */
    override fun showCartItemDeletionDialog(cartItem: CartItem, position: Int) {
        AlertDialog.Builder(activity, R.style.MouserDeleteDialogStyle)
            .setTitle(getString(R.string.cart_delete_item_title))
            .setMessage(getString(R.string.cart_delete_item_description))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.cart_delete_cart_delete_action)){_,_ ->
                cartPresenter.confirmCartItemDeletion(cartItem, position)
            }
            .setNegativeButton(getString(R.string.cart_delete_cart_cancel_action)
            ){dialog,_->
                cartPresenter.cancelCartItemDeletion(cartItem)
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun showCartItemUpdating(cartItem: CartItem, position: Int) {
        val partNumber = cartItem.mouserPartNumber
        cartAdapter.showCartItemUpdating(partNumber)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.cartRecyclerView)
        // RecyclerView throws IllegalStateException if the adapter is notified while it is
        // computing layout. In that case the refresh is skipped, and the adapter's updating state
        // is already set.
        if (!recyclerView.isComputingLayout)
            cartAdapter.notifyDataSetChanged()
    }

    override fun hideCartItemUpdating() {
        cartAdapter.hideCartItemUpdating()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.cartRecyclerView)
        // Same guard as showCartItemUpdating, applied after the adapter clears its updating state.
        if (!recyclerView.isComputingLayout)
            cartAdapter.notifyDataSetChanged()
    }

    /**
     * Adapter-level switches that the presenter uses to allow or block per-item deletes.
     */
    override fun enableCartItemDeleting() {
        cartAdapter.allowDeleting()
    }

    override fun disableCartItemDeleting() {
        cartAdapter.disableDeleting()
    }

    /**
     * Hides the soft keyboard using the decor view's window token before the transaction. The new
     * fragment replaces fragment_container and is added to the back stack, so Back returns to the
     * cart.
     */
    fun loadFragment(fragment: Fragment) {
        val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)

        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
