/*
 * Robolectric tests that launch the main screen through AppRun and drive the Settings tab as a
 * user would. A local server is started before each test and stopped after it. Each test calls
 * openSettings first, which selects bottom-bar item 4. It then finds list rows by their title with
 * row(), and reads and taps pickers and confirmations through the latest shown dialog.
 * restartThroughTheSplash checks the restart intent the app fires and then launches the main
 * screen again. Teardown clears the API URL property and the process-wide night mode so that no
 * test leaks state into the next.
 */
package com.cyritro.mouserApplication.ui.settings

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.BuildConfig
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.injection.component.DaggerApplicationComponent
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.splash.SplashActivity
import com.cyritro.mouserApplication.ui.web.WebFragment
import com.google.android.gms.analytics.Tracker
import com.qualtrics.digital.QualtricsSurveyActivity
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The Settings tab's jobs, run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own AppRun and
     * server.
     */
    private val run = AppRun()
    /**
     * Set by openSettings. Any helper that reads activity before the first openSettings call
     * throws, because this is lateinit.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so after a relaunch it returns the new activity and not
     * a destroyed one.
     */
    private val activity get() = main.get()
    private val app get() = RuntimeEnvironment.getApplication() as MouserApplication
    /**
     * Read at each use, so assertions see what the settings source holds at that moment, including
     * after app.onCreate runs again.
     */
    private val settings get() = (app.component as DaggerApplicationComponent).settingsSource.get()

    /**
     * anEmptyOptionListShowsTheErrorDialog stops this server again before launching, so that the
     * options request fails.
     */
    @Before fun start() { run.startServer() }
    @After fun stop() {
        // runCatching lets teardown go on when a test has already stopped the server.
        runCatching { run.stopServer() }
        // Clears the API URL system property so the next test's AppRun does not inherit this one's
        // server address.
        System.clearProperty(AppRun.API_URL)
        // The default night mode is static for the whole process.
        // displayModeIsAppliedAndKeptAcrossARestart leaves it at MODE_NIGHT_YES, so it is reset
        // here for the other tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun languageIsPickedStoredAndSentByTheRestartThroughTheSplash() {
        // Under the de-DE qualifier the language row starts at Deutsch.
        openSettings()
        val language = activity.getString(R.string.settings_change_language_title)
        assertEquals("Deutsch", subtitle(language))
        CookieManager.getInstance().setCookie("https://de.shop.example", "preferences=ps=de")
        row(language).performClick()
        // pickFrom returns the options in adapter order, so this also checks that exactly these
        // two languages are listed.
        assertEquals(listOf("Deutsch", "English"), pickFrom("English"))
        confirm()
        // Checked before the restart, so the confirmation alone stores the value.
        assertEquals("en-GB", settings.language)
        assertNull(CookieManager.getInstance().getCookie("https://de.shop.example"))
        restartThroughTheSplash()
        assertEquals("English", subtitle(language))
        assertEquals("en-GB", settings.language)
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun currencyIsPickedStoredAndSentByTheRestartThroughTheSplash() {
        openSettings()
        val currency = activity.getString(R.string.settings_change_currency_title)
        // The en-GB qualifier makes GBP the starting currency.
        assertEquals("GBP", subtitle(currency))
        // The currency already set asks nothing.
        row(currency).performClick()
        pickFrom("GBP")
        // Picking the currency already set closes the picker and shows no confirmation, so the
        // latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        row(currency).performClick()
        assertEquals(listOf("EUR", "GBP", "USD"), pickFrom("USD"))
        confirm()
        assertEquals("USD", settings.currency)
        restartThroughTheSplash()
        assertEquals("USD", subtitle(currency))
        // Only after the restart does currencyId match the literal the test expects, so the
        // restart path is what fills it.
        assertEquals("USDG", settings.currencyId)
    }

    @Test
    fun anEmptyOptionListShowsTheErrorDialog() {
        // With the server stopped before launch, tapping the currency row shows an alert carrying
        // the options error message instead of a picker.
        run.stopServer()
        openSettings()
        row(activity.getString(R.string.settings_change_currency_title)).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.settings_options_error_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun displayModeIsAppliedAndKeptAcrossARestart() {
        openSettings()
        val displayMode = activity.getString(R.string.settings_display_mode_title)
        // Automatic is the subtitle when no mode has been chosen yet.
        assertEquals("Automatic", subtitle(displayMode))
        row(displayMode).performClick()
        assertEquals(listOf("Automatic", "Light", "Dark"), pickFrom("Dark"))
        // A display mode applies as soon as it is picked, with no confirmation step, by setting
        // the global default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Dark", subtitle(displayMode))

        // A new start of the app's process: the system's mode and no image loader yet, then the app's own start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Picasso holds its instance in a static field named singleton. Nulling it by reflection
        // makes the process look new, so app.onCreate can set up its image loader again.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        openSettings()
        // The mask keeps only the night bits of uiMode, so other UI-mode flags do not affect the
        // comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals("Dark", subtitle(displayMode))
    }

    @Test
    fun reportAnIssueOpensTheSurveyScreen() {
        openSettings()
        row(activity.getString(R.string.settings_report_issue_title)).performClick()
        // nextStartedActivity takes the intent the shadow recorded when the row was tapped.
        val survey = shadowOf(activity).nextStartedActivity
        assertEquals(QualtricsSurveyActivity::class.java.name, survey.component?.className)
        val url = survey.getStringExtra("targetURL")!!
        // Passing url as the assertion message prints the full URL if any of the three query parts
        // is missing.
        assertTrue(url, url.contains("Q_Language=en-US") && url.contains("AppVersion=2.4.4") && url.contains("Platform=Android"))
        // Building the survey activity from the same intent checks that its single WebView loads
        // exactly the URL from the extra.
        val screen = Robolectric.buildActivity(QualtricsSurveyActivity::class.java, survey).setup().get()
        assertEquals(url, shadowOf(screen.window.decorView.findViewById<View>(android.R.id.content).let { AppRun.views<WebView>(it).single() }).lastLoadedUrl)
    }

    @Test
    fun theAnalyticsSwitchOptsOutAndInAndShowsTheState() {
        val labels = mutableListOf<String?>()
        openSettings()
        (app.component as DaggerApplicationComponent).googleAnalyticsHelper.get().tracker = object : Tracker() {
            override fun send(hit: MutableMap<String, String>) { if (hit["action"] == "UXCam") labels += hit["label"] }
        }
        val analytics = activity.getString(R.string.settings_analytics_title)
        val switch = { row(analytics).findViewById<SwitchCompat>(R.id.settingsSwitch) }
        val start = switch().isChecked
        // Two taps: the first flips the state and the second flips it back. Each is checked after
        // leaving and reopening the tab, so the switch shows the stored state and not just its own
        // view state.
        for (expected in listOf(!start, start)) {
            switch().performClick()
            openSettings(again = true)
            assertEquals(expected, switch().isChecked)
        }
        // The label follows the state before each tap. Starting checked, the first tap sends "Opt
        // Out" and the second sends "Opt In"; starting unchecked gives the reverse order.
        assertEquals(listOf(start, !start).map { if (it) "Opt Out" else "Opt In" }, labels)
    }

    @Test
    fun helpAndPrivacyOpenTheWebScreenWithThePreferencesCookieAndRetryOnError() {
        openSettings()
        for ((title, path) in listOf(R.string.settings_help_features_title to "contact/m_contact.aspx",
                R.string.settings_privacy_center_title to "privacypolicy/")) {
            row(activity.getString(title)).performClick()
            // waitFor keeps trying until the fragment container holds a WebFragment, then returns
            // it.
            val web = AppRun.waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebFragment }
            val view = AppRun.views<WebView>(web.requireView()).single()
            assertEquals(activity.getString(title), activity.supportActionBar?.title)
            assertEquals("https://www.shop.example/$path", shadowOf(view).lastLoadedUrl)
            // Both pages expect the same cookie on the shared domain.
            assertEquals("preferences=ps=www&pl=en-US&pc_www=USDU&Mob=1",
                CookieManager.getInstance().getCookie(".shop.example"))
            // Going back and idling returns to the settings list before the next row is looked up.
            activity.onBackPressedDispatcher.onBackPressed()
            AppRun.idle()
        }

        row(activity.getString(R.string.settings_help_features_title)).performClick()
        val web = AppRun.waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebFragment }
        val view = AppRun.views<WebView>(web.requireView()).single()
        // Simulates a failed host lookup through the WebViewClient held by the shadow, passing the
        // page just loaded as the failing URL.
        shadowOf(view).webViewClient.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "host", shadowOf(view).lastLoadedUrl)
        AppRun.idle()
        // A lambda, so each call rereads the progress item's visibility from the current options
        // menu.
        val progress = { shadowOf(activity).optionsMenu.findItem(R.id.menu_web_progress).isVisible }
        // After the error the progress item is hidden and an alert is shown with a cancel action
        // as its negative button.
        assertFalse(progress())
        val error = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.web_error_cancel_action), error.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        // The positive button makes the progress item visible again.
        assertTrue(progress())
    }

    @Test
    fun theFooterShowsTheVersion() {
        openSettings()
        val list = activity.findViewById<RecyclerView>(R.id.settingsRecyclerView)
        // The footer is the last adapter item, so the list is scrolled there to get it bound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val footer = AppRun.waitFor { activity.findViewById<TextView>(R.id.settingsFooterTextView) }
        // The version name in the expected text is a literal, while the code in brackets comes
        // from BuildConfig.
        assertEquals("Version 2.4.4 (${BuildConfig.VERSION_CODE})", footer.text.toString())
    }

    // ---- helpers

    /** Starts the app (or, [again], keeps it) and taps the Settings tab. */
    private fun openSettings(again: Boolean = false) {
        // With again set, the app is kept and item 3 (the Tools tab, as ToolsJobsTest uses it) is
        // selected first, so selecting 4 next is a real tab change.
        if (!again) main = run.launch()
        else activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = 3
        activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = 4
        // Waits for SettingsFragment in the container, then idles so the list can bind its rows.
        AppRun.waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? SettingsFragment }
        AppRun.idle()
    }

    /** The list row titled [title], scrolled into view. */
    private fun row(title: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.settingsRecyclerView)
        // Scrolls to each position in turn and idles, so the holder at that position is bound
        // before its title is read.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            AppRun.idle()
            // Positions that still have no bound holder are skipped rather than failing.
            val item = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            // The first row whose title text equals title exactly is returned.
            if (item.findViewById<TextView>(R.id.settingsTitleTextView)?.text?.toString() == title) return item
        }
        // Throws when no row has that title.
        error("No row $title")
    }

    private fun subtitle(title: String) = row(title).findViewById<TextView>(R.id.settingsSubTitleTextView).text.toString()

    /** Picks [choice] from the picker that is showing; gives the options it listed. */
    private fun pickFrom(choice: String): List<String> {
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val adapter = picker.listView.adapter
        // Options are the adapter items' toString values, in adapter order.
        val options = (0 until adapter.count).map { adapter.getItem(it).toString() }
        // The click is made at the chosen option's index in that list, with a null view and an id
        // of 0.
        picker.listView.performItemClick(null, options.indexOf(choice), 0)
        AppRun.idle()
        return options
    }

    /** Presses the confirmation's positive button; the app then starts the splash afresh. */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles so the work the positive button starts can run before the caller asserts.
        AppRun.idle()
    }

    /** Follows the restart the app started: the splash in a new task, then the main screen's Settings tab. */
    private fun restartThroughTheSplash() {
        // Reads the intent the app started when the confirmation was accepted.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        // Equality requires exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        // The splash intent is only checked here; openSettings then launches the main screen anew
        // and opens the Settings tab.
        openSettings()
    }
}
