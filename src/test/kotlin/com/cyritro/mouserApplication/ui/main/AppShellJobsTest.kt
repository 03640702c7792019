/*
 * Runs the main activity shell under a German locale, launched through AppRun, with the local API
 * server started before each test and stopped after. The tests read state three ways: the settings
 * the app stored, rebuilt through LocalModule over the same shared preferences; the fragment in
 * the content container; and the bottom bar's selected item and badges. Tab taps set the bar's
 * current item and then idle, so fragment transactions have finished before anything is asserted.
 * The server-down, shortcut, recreation, sticky event and language change cases each begin from a
 * fresh launch.
 */
package com.cyritro.mouserApplication.ui.main

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.CheckoutCompletedEvent
import com.cyritro.mouserApplication.data.local.settings.SettingsSource
import com.cyritro.mouserApplication.injection.module.LocalModule
import com.cyritro.mouserApplication.ui.cart.CartFragment
import com.cyritro.mouserApplication.ui.newestproducts.NewestProductsFragment
import com.cyritro.mouserApplication.ui.projectlisting.ProjectListingFragment
import com.cyritro.mouserApplication.ui.searchcategories.SearchCategoriesFragment
import com.cyritro.mouserApplication.ui.settings.SettingsFragment
import com.cyritro.mouserApplication.ui.splash.SplashActivity
import com.cyritro.mouserApplication.ui.tools.ToolsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * The app shell's jobs, from the launcher as a user starts the app: the start itself, the launch
 * shortcuts, the tabs and back, the cart badge and the system language change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rDE")
class AppShellJobsTest {

    private val run = AppRun()

    @Before
    fun startServer() {
        run.startServer()
    }

    @After
    fun stopServer() {
        run.stopServer()
        // Clears the system property named by AppRun.API_URL so no value from this test reaches
        // the next.
        System.clearProperty(AppRun.API_URL)
    }

    /**
     * Builds the settings source over the application's shared preferences, so it reads what the
     * app stored during its start.
     */
    private fun settings(): SettingsSource {
        val module = LocalModule()
        return module.providesSettingsSource(module.providesSharedPreferences(RuntimeEnvironment.getApplication()), module.providesGson())
    }

    private fun MainActivity.content(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun MainActivity.tap(tab: MouserTab) {
        findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = tab.position
        // Idling lets the tab's fragment replacement finish before the caller checks content().
        AppRun.idle()
    }

    private fun MainActivity.cartBadge(): String =
        AppRun.views<TextView>(findViewById<View>(R.id.bottomBar))
            .filter { it.id == R.id.bottom_navigation_notification }[MouserTab.CART.position].text.toString()

    @Test
    fun startStoresTheCulturePreferenceAndShowsTheSearchCategories() {
        val main = run.launch().get()

        // Under the de-rDE qualifier the start stores the server's culture answer: DE, EUR, the
        // German host and two language options.
        with(settings()) {
            assertEquals("DE", country)
            assertEquals("EUR", currency)
            assertEquals("de.shop.example", hostUrl)
            assertEquals(mapOf("de-DE" to "Deutsch", "en-GB" to "English"), languageOptions)
        }
        assertEquals(MouserTab.SEARCH.position, main.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem)
        assertTrue(main.content() is SearchCategoriesFragment)
        // The category list arrives in German, matching the stored culture.
        val rows = AppRun.waitFor { AppRun.rows(main.findViewById(R.id.fragment_container)).takeIf { it.isNotEmpty() } }
        assertEquals("Halbleiter", rows.first())
    }

    @Test
    fun startWithTheServerDownOpensTheMainScreenOnTheDefaults() {
        // With no server, the start still reaches the main screen and the stored culture holds US,
        // USD and the default host.
        run.stopServer()

        val main = run.launch().get()

        with(settings()) {
            assertEquals("US", country)
            assertEquals("USD", currency)
            assertEquals("www.shop.example", hostUrl)
        }
        assertTrue(main.content() is SearchCategoriesFragment)
    }

    @Test
    fun projectsShortcutOpensTheProjectListAboveTheProductsTab() {
        // The projects action puts the project list in the container while the bar stays on
        // Search.
        val main = run.launch(MainActivity.ACTION_PROJECTS).get()

        assertTrue(main.content() is ProjectListingFragment)
        assertEquals(MouserTab.SEARCH.position, main.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem)
    }

    @Test
    fun tabsReplaceTheScreenClearTheBackStackAndSurviveRecreation() {
        val controller = run.launch(MainActivity.ACTION_PROJECTS)
        val main = controller.get()
        // The shortcut leaves one back-stack entry; the first tab tap clears it.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)

        main.tap(MouserTab.TOOLS)
        assertTrue(main.content() is ToolsFragment)
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
        main.tap(MouserTab.SETTINGS)
        assertTrue(main.content() is SettingsFragment)
        main.tap(MouserTab.LATEST)
        assertTrue(main.content() is NewestProductsFragment)

        // A product page is chosen before recreating, so the test checks that both the tab and
        // that page are restored.
        main.onDropDownItemClicked(R.string.browse_manufacturer_title)
        controller.recreate()
        AppRun.idle()
        val recreated = controller.get()
        assertEquals(MouserTab.LATEST, recreated.selectedTab)
        assertEquals(R.string.browse_manufacturer_title, recreated.selectedProductPage)
        assertEquals(MouserTab.LATEST.position, recreated.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem)
        assertTrue(recreated.content() is NewestProductsFragment)
    }

    @Test
    fun upArrowAndLogoGoBack() {
        val main = run.launch(MainActivity.ACTION_PROJECTS).get()

        // The toolbar logo returns to Search categories from the pushed project list.
        main.findViewById<View>(R.id.toolbarMouserImageView).performClick()
        AppRun.idle()
        assertTrue(main.content() is SearchCategoriesFragment)

        main.tap(MouserTab.CART)
        // A screen pushed with addToBackStack makes the toolbar show an up arrow; its button is
        // found by matching the navigation icon, and tapping it pops back to the Cart.
        main.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, ProjectListingFragment())
            .addToBackStack(null).commit()
        AppRun.idle()
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.navigationIcon != null)
        AppRun.views<ImageButton>(toolbar).first { it.drawable == toolbar.navigationIcon }.performClick()
        AppRun.idle()
        assertTrue(main.content() is CartFragment)
    }

    @Test
    fun cartBadgeFollowsTheCartAndClearsAfterCheckout() {
        val controller = run.launch()
        val main = controller.get()
        assertEquals("", main.cartBadge())

        main.tap(MouserTab.CART)
        AppRun.waitFor { main.content() as? CartFragment }
        shadowOf(main).clickMenuItem(R.id.menu_quick_add)
        AppRun.idle()
        // No quantity is typed, so the dialog's own default is sent; the badge then reads 1.
        val quickAdd = ShadowDialog.getLatestDialog()
        quickAdd.findViewById<EditText>(R.id.quickAddDialogPartNumberEditText).setText("511-AM32F030C8T6")
        quickAdd.findViewById<View>(R.id.quickAddCartButton).performClick()
        AppRun.waitFor { main.cartBadge().takeIf { it == "1" } }

        // Posted sticky, so the event is still delivered across the stop and restart; after that
        // cycle the badge is empty and the Latest screen shows.
        EventBus.getDefault().postSticky(CheckoutCompletedEvent())
        controller.pause().stop().restart().resume()
        AppRun.idle()
        assertEquals("", main.cartBadge())
        assertTrue(main.content() is NewestProductsFragment)
    }

    @Test
    fun systemLanguageChangeOffersARestartThroughTheSplash() {
        val controller = run.launch()
        val main = controller.get()

        // A locale change to French, delivered as a configuration change, brings up a dialog that
        // cannot be cancelled.
        controller.configurationChange(Configuration(main.resources.configuration).apply { setLocale(Locale.FRANCE) })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idle()

        // Confirming starts SplashActivity with NEW_TASK and CLEAR_TASK, so the app restarts in a
        // fresh task.
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
    }
}
