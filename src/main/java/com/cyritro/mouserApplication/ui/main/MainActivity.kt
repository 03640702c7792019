/*
 * Hosts the app's bottom-tab navigation and swaps one fragment container as the user moves between
 * tabs, launcher shortcuts and toolbar actions. Tab taps, shortcut extras, logo clicks and locale
 * changes are forwarded to mainPresenter, which calls back into the MainContract.View methods
 * below to replace fragments, update the cart badge or restart through the splash screen.
 * selectedTab and selectedProductPage are the shared state: they survive recreation through the
 * saved Bundle and decide what a tab selection opens. Injection must come before any presenter
 * call, and the bottom bar must be filled before a tab is selected.
 */
package com.cyritro.mouserApplication.ui.main

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseActivity
import com.cyritro.mouserApplication.ui.cart.CartFragment
import com.cyritro.mouserApplication.ui.newestproducts.NewestProductsFragment
import com.cyritro.mouserApplication.ui.projectlisting.ProjectListingFragment
import com.cyritro.mouserApplication.ui.scanner.ScannerFragment
import com.cyritro.mouserApplication.ui.searchcategories.SearchCategoriesFragment
import com.cyritro.mouserApplication.ui.settings.SettingsFragment
import com.cyritro.mouserApplication.ui.splash.SplashActivity
import com.cyritro.mouserApplication.ui.tools.ToolsFragment
import com.cyritro.mouserApplication.util.LocaleManager
import kotlinx.android.synthetic.main.activity_main.*
import javax.inject.Inject

class MainActivity : BaseActivity(), AHBottomNavigation.OnTabSelectedListener, NewestProductsFragment.OnDropDownItemClickedListener,
  MainContract.View {

  @Inject lateinit var mainPresenter: MainPresenter

  /**
   * Starts as SEARCH, so a fresh launch selects SEARCH unless a saved state overrides it.
   */
  var selectedTab: MouserTab = MouserTab.SEARCH
  /**
   * A string resource id that serves as the page key for the latest-products screen; the dropdown
   * callback replaces it.
   */
  var selectedProductPage: Int = R.string.browse_date_title

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)

    // Injection
    (application as MouserApplication).component.inject(this)

    // The presenter is first used here, so this must follow injection. setupBottomBar must run
    // before handleLaunchState because selecting a tab writes bottomBar.currentItem.
    attachPresenterView()
    setupBottomBar()
    init()
    handleLaunchState(savedInstanceState)
  }

  fun handleLaunchState(savedInstanceState: Bundle?) {
    when {
      // After recreation only the fields and the toolbar are restored and no tab is reselected,
      // since the FragmentManager restores the shown fragments itself.
      savedInstanceState != null -> {
        // Indexes values() with the saved position, so this relies on each tab's position matching
        // its declaration order.
        selectedTab = MouserTab.values()[savedInstanceState.getInt(KEY_SELECTED_PAGE)]
        selectedProductPage = savedInstanceState.getInt(KEY_SELECTED_PRODUCT_PAGE)
        updateToolbarNavigation()
      }
      intent != null -> {
        if (intent.hasExtra(EXTRA_SHORTCUT)) {
          // Each known shortcut first reselects the current tab, then hands the action to the
          // presenter. For example, a SCAN shortcut at cold start selects SEARCH and then calls
          // scanShortcutClicked. A value that matches none of the constants selects no tab at all.
          when (intent.getStringExtra(EXTRA_SHORTCUT)) {
            ACTION_MAIN -> setCurrentBottomBarItem(selectedTab)

            ACTION_SEARCH -> {
              setCurrentBottomBarItem(selectedTab)
              mainPresenter.searchShortcutClicked()
            }

            ACTION_SCAN -> {
              setCurrentBottomBarItem(selectedTab)
              mainPresenter.scanShortcutClicked()
            }

            ACTION_PROJECTS -> {
              setCurrentBottomBarItem(selectedTab)
              mainPresenter.projectsShortcutClicked()
            }

            ACTION_BASKET -> {
              setCurrentBottomBarItem(selectedTab)
              mainPresenter.cartShortcutClicked()
            }
          }
        } else {
          setCurrentBottomBarItem(selectedTab)
        }
      }
      else -> setCurrentBottomBarItem(selectedTab)
    }
  }

  fun setupToolbar() {
    setSupportActionBar(toolbar)

    supportActionBar?.setHomeButtonEnabled(true)
    supportActionBar?.setDisplayHomeAsUpEnabled(false) // disable the default back button

    toolbarMouserImageView.setOnClickListener{
      // The logo only acts while a pushed screen sits on the back stack.
      if (supportFragmentManager.backStackEntryCount != 0)
        mainPresenter.mouserLogoClicked()
    }
  }

  fun addBackStackListener() {
    supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
      override fun onBackStackChanged() {
        // Keeps the up arrow in step with the back stack after every push or pop.
        updateToolbarNavigation()
      }
    })
  }

  fun init() {
    setupToolbar()
    addBackStackListener()
  }

  fun setupBottomBar() {
    val tabs = arrayListOf(
        AHBottomNavigationItem(getString(R.string.tab_products_title), R.drawable.ic_nav_products),
        AHBottomNavigationItem(getString(R.string.tab_latest_title), R.drawable.ic_nav_newest),
        AHBottomNavigationItem(getString(R.string.tab_cart_title), R.drawable.ic_nav_cart),
        AHBottomNavigationItem(getString(R.string.tab_tools_title), R.drawable.ic_nav_tools),
        AHBottomNavigationItem(getString(R.string.tab_settings_title), R.drawable.ic_nav_settings)
    )

    bottomBar.addItems(tabs)
    bottomBar.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
    bottomBar.inactiveColor = ContextCompat.getColor(bottomBar.context, R.color.navigation_bar_item_inactive)
    bottomBar.accentColor = ContextCompat.getColor(bottomBar.context, R.color.navigation_bar_item_active)
    bottomBar.defaultBackgroundColor = ContextCompat.getColor(this, R.color.navigation_bar_background)
    bottomBar.setNotificationBackgroundColor(ContextCompat.getColor(this, R.color.dark_orange))
    bottomBar.setOnTabSelectedListener(this)

    // Only requests the count; the value arrives later through setCartCount.
    mainPresenter.getCurrentCartCount()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saved as the tab's position and read back through MouserTab.values() in handleLaunchState.
    outState.putInt(KEY_SELECTED_PAGE, selectedTab.position)
    outState.putInt(KEY_SELECTED_PRODUCT_PAGE, selectedProductPage)
  }

  fun setCurrentBottomBarItem(mouserTab: MouserTab) {
    bottomBar.currentItem = mouserTab.position
    selectTab(mouserTab)
  }

  fun updateToolbarNavigation() {
    val fragmentManager = supportFragmentManager
    // The up arrow shows only while the back stack has entries.
    supportActionBar?.setDisplayHomeAsUpEnabled(fragmentManager.backStackEntryCount != 0)
    // Installs a new listener on each call; the listener reads selectedTab when clicked, not when
    // installed.
    toolbar.setNavigationOnClickListener(NavigationClickListener(fragmentManager, this))
  }

  fun attachPresenterView() {
    mainPresenter.attachView(this)
  }

  fun selectTab(mouserTab: MouserTab) {
    // LATEST passes the remembered dropdown page. Tabs without a branch here only update
    // selectedTab.
    when (mouserTab) {
      MouserTab.SEARCH -> { mainPresenter.searchTabClicked() }
      MouserTab.LATEST -> { mainPresenter.latestProductsTabClicked(selectedProductPage) }
      MouserTab.CART -> { mainPresenter.cartTabClicked() }
      MouserTab.TOOLS -> { mainPresenter.toolsTabClicked() }
      MouserTab.SETTINGS -> { mainPresenter.settingsTabClicked() }
      else -> { }
    }

    selectedTab = mouserTab
  }

  override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
    // Re-tapping the tab that is already selected does nothing. Returning true accepts the
    // selection in every case.
    if (!wasSelected) {
      selectTab(MouserTab.values()[position])
    }

    return true
  }

  override fun onStart() {
    super.onStart()

    mainPresenter.onStart()
  }

  override fun onStop() {
    super.onStop()

    mainPresenter.onStop()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // The presenter is told only when LocaleManager reports a real change, which can lead to
    // showLocaleUpdatedPopup.
    if (LocaleManager.configChanged()) { mainPresenter.localeUpdated() }
  }

  override fun onDropDownItemClicked(selectedPage: Int) {
    // Only stored here; it takes effect the next time LATEST is selected or the state is saved.
    this.selectedProductPage = selectedPage
  }

  fun showToolbarMouserIcon() {
    toolbarMouserImageView.visible()
    // Clears the title so only the logo shows.
    supportActionBar?.title = ""
  }

  fun hideToolbarMouserIcon() {
    toolbarMouserImageView.gone()
  }

  fun showOverlay() {
    // The overlay and the bottom bar are always toggled in opposite directions.
    hideBottomBar()
    toolbarOverlayLayout.visible()
  }

  fun hideOverlay() {
    showBottomBar()
    toolbarOverlayLayout.gone()
  }

  fun hideBottomBar() {
    bottomBarLayout.gone()
  }

  fun showBottomBar() {
    bottomBarLayout.visible()
  }

  fun replaceFragment(fragment: Fragment, tag: String = "") {
    // Clears the whole back stack first, so a tab switch starts at the root and the back-stack
    // listener hides the up arrow. The tag is how NavigationClickListener finds the "tools"
    // fragment.
    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    supportFragmentManager.beginTransaction().replace(R.id.fragment_container,
        fragment, tag).commit()
  }

  companion object {
    const val KEY_SELECTED_PAGE: String = "KEY_SELECTED_PAGE"
    const val KEY_SELECTED_PRODUCT_PAGE: String = "KEY_SELECTED_PRODUCT_PAGE"

    const val EXTRA_SHORTCUT: String = "EXTRA_SHORTCUT"
    /**
     * Has the same value as Intent.ACTION_MAIN; that shortcut only selects the current tab.
     */
    const val ACTION_MAIN: String = "android.intent.action.MAIN"
    const val ACTION_SEARCH: String = "com.cyritro.mouserApplication.SEARCH"
    const val ACTION_SCAN: String = "com.cyritro.mouserApplication.SCAN"
    const val ACTION_PROJECTS: String = "com.cyritro.mouserApplication.PROJECTS"
    const val ACTION_BASKET: String = "com.cyritro.mouserApplication.BASKET"
  }

  override fun navigateToLatestProducts(selectedProductPage: Int) {
    replaceFragment(NewestProductsFragment.newInstance(selectedProductPage))
  }

  override fun navigateToSearch() {
    replaceFragment(SearchCategoriesFragment())
  }

  override fun navigateToTools() {
    replaceFragment(ToolsFragment(), "tools")
  }

  override fun navigateToScanner() {
    replaceFragment(ScannerFragment())
  }

  override fun navigateToProjectS() {
    // Unlike the other navigations, this pushes onto the back stack, so up, back and the logo
    // return to the screen below.
    supportFragmentManager.beginTransaction().replace(R.id.fragment_container,
        ProjectListingFragment()).addToBackStack(null).commit()
  }

  override fun navigateToCart() {
    replaceFragment(CartFragment(), "cart")
  }

  override fun navigateToSettings() {
    replaceFragment(SettingsFragment())
  }

  override fun navigateToSplash() {
    val splashIntent = Intent(this, SplashActivity::class.java)
    // Clearing the task makes the splash screen the new root and ends this activity.
    splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    splashIntent.action = Intent.ACTION_MAIN
    startActivity(splashIntent)
  }

  override fun setSearchAsSelectedTab() {
    // Pops one entry only; the bottom bar's current item is left unchanged.
    supportFragmentManager.popBackStack()
  }

  override fun setLatestAsSelectedTab() {
    // Does the same as setCurrentBottomBarItem(MouserTab.LATEST).
    bottomBar.currentItem = MouserTab.LATEST.position
    selectTab(MouserTab.LATEST)
  }

  override fun setCartCount(cartCount: String) {
    // Shown as a badge on the cart tab, using the text exactly as given.
    bottomBar.setNotification(cartCount, MouserTab.CART.position)
  }

  override fun showLocaleUpdatedPopup() {
    // The dialog cannot be cancelled, so it only ends through the restart button, which dismisses
    // it and asks the presenter to restart.
    AlertDialog.Builder(this, R.style.MouserDialogStyle)
        .setTitle(getString(R.string.language_updated_title))
        .setMessage(getString(R.string.language_updated_message))
        .setPositiveButton(getString(R.string.language_updated_restart_action),
            { dialogInterface, i ->
              dialogInterface.dismiss()
              mainPresenter.restartApp()
            })
        .setCancelable(false)
        .show()
  }
}
