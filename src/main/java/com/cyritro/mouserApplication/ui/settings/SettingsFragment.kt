/*
 * Shows the settings screen as a list of sections and passes every user action to
 * SettingsPresenter, which calls back through the SettingsContract.View methods here. init injects
 * the presenter, attaches this view, sets the toolbar title and then builds the list, which asks
 * the presenter to load settings. The presenter's values come back into showSettingsSections. Taps
 * and toggles on rows go from the adapter to the presenter, and the presenter's answers open
 * pickers, confirmation dialogs, the feedback survey, a web page, a theme change or a restart at
 * the splash screen. onDestroyView undoes the list and presenter wiring that init set up.
 */
package com.cyritro.mouserApplication.ui.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyritro.mouserApplication.BuildConfig
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.SettingsActionType
import com.cyritro.mouserApplication.data.model.SettingsDisclosureType
import com.cyritro.mouserApplication.data.model.SettingsItem
import com.cyritro.mouserApplication.data.model.SettingsSection
import com.cyritro.mouserApplication.data.model.SwitchSettingsItem
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.searchcategorydetail.SettingsOptionListener
import com.cyritro.mouserApplication.ui.splash.SplashActivity
import com.cyritro.mouserApplication.ui.web.WebFragment
import com.qualtrics.digital.IQualtricsCallback
import com.qualtrics.digital.Qualtrics
import com.qualtrics.digital.QualtricsSurveyActivity
import kotlinx.android.synthetic.main.fragment_settings.*
import timber.log.Timber
import javax.inject.Inject

class SettingsFragment : BaseFragment(), SettingsContract.View, SettingsOptionListener {
    /**
     * Filled by the application component in init; reading it before init throws
     * UninitializedPropertyAccessException, so every setup step must come after the inject call.
     */
    @Inject
    lateinit var settingsPresenter: SettingsPresenter

    /**
     * Order is a contract: index 0 is automatic, 1 light and 2 dark, matching both getThemeLabel
     * and the index-to-mode mapping in showThemePicker. It is lazy because getString needs an
     * attached context, which does not exist when the fragment is constructed.
     */
    private val themeOptions: List<String> by lazy {
        mutableListOf(
            getString(R.string.settings_display_mode_automatic_action),
            getString(R.string.settings_display_mode_light_action),
            getString(R.string.settings_display_mode_dark_action)
        )
    }

    /**
     * Built with this fragment as its SettingsOptionListener, so row taps and switch toggles come
     * back through onSettingsOptionClicked and onSettingsOptionToggled. It lives as long as the
     * fragment, not the view, which is why onDestroyView unhooks it from the RecyclerView.
     */
    private val settingsAdapter: SettingsAdapter = SettingsAdapter(this)

    /**
     * The callback receives both the index and the label. For example, picking the third theme
     * entry passes (2, dark label). Cancel is disabled and there are no buttons, so the dialog can
     * only be left by choosing an item.
     */
    private fun showPicker(title: String, items: List<String>, itemClickListener: (Int, String) -> Unit) {
        AlertDialog.Builder(requireContext(), R.style.MouserDialogStyle)
            .setTitle(title)
            .setCancelable(false)
            .setItems(items.toTypedArray()) { _, which -> itemClickListener(which, items[which]) }
            .create()
            .show()
    }

    // Any night mode other than follow-system or dark is shown as light
    private fun getThemeLabel(theme: Int) = when (theme) {
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> themeOptions[0]
        AppCompatDelegate.MODE_NIGHT_YES -> themeOptions[2]
        else -> themeOptions[1]
    }

    /**
     * The order matters. Injection must come first because setUpPresenter uses the presenter. The
     * list is set up last because it triggers loadSettings, whose showSettingsSections callback
     * needs the adapter already attached.
     */
    override fun init() {
        Timber.d("Settings Init")
        (requireActivity().application as MouserApplication).component.inject(this)
        setUpPresenter()
        setUpToolbar()
        setUpRecyclerView()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_settings

    /**
     * Replaces the shared fragment_container and pushes onto the back stack, so Back returns to
     * settings. Note that newInstance takes url before title, the reverse of this method's
     * parameters.
     */
    override fun navigateToBrowser(title: String, url: String) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container,  WebFragment.newInstance(url, title))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Clears all WebView cookies without waiting for completion, then relaunches the splash
     * screen. CLEAR_TASK with NEW_TASK removes every activity in the current task, this one
     * included, so the app starts again from the splash screen.
     */
    override fun navigateToSplash() {
        CookieManager.getInstance().removeAllCookies(null)
        val intent = Intent(requireActivity(), SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            action = Intent.ACTION_MAIN
        }
        startActivity(intent)
    }

    /**
     * The adapter outlives the view, so it is released before the view goes away. The presenter is
     * detached last, and init attaches it again when a new view is created.
     */
    override fun onDestroyView() {
        settingsRecyclerView.adapter = null
        super.onDestroyView()
        settingsPresenter.detachView()
    }

    /**
     * Row handling stays in the presenter; this view only forwards the tapped item.
     */
    override fun onSettingsOptionClicked(settingsItem: SettingsItem) {
        settingsPresenter.settingsOptionClicked(settingsItem)
    }

    /**
     * Reached from the analytics SwitchSettingsItem built in showSettingsSections, with the
     * switch's new state.
     */
    override fun onSettingsOptionToggled(settingsItem: SettingsItem, isChecked: Boolean) {
        settingsPresenter.settingsItemToggled(settingsItem, isChecked)
    }

    /**
     * Paired with detachView in onDestroyView; call once per created view.
     */
    fun setUpPresenter() {
        settingsPresenter.attachView(this)
    }

    fun setUpRecyclerView() {
        settingsRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = settingsAdapter
            addItemDecoration(VerticalItemDecoration(context))
        }
        // Runs after the adapter is set so the sections returned through showSettingsSections land
        // in a visible list.
        settingsPresenter.loadSettings()
    }

    /**
     * The cast throws if the host is not an AppCompatActivity; a missing action bar is skipped by
     * the safe call.
     */
    fun setUpToolbar() {
        (activity as AppCompatActivity).supportActionBar?.apply {
            title = getString(R.string.settings_title)
        }
    }

    /**
     * Only the positive button commits, passing the same currency label shown in the message; the
     * negative button just closes the dialog.
     */
    override fun showCurrencyConfirmation(currency: String) {
        AlertDialog.Builder(requireActivity(), R.style.MouserDialogStyle)
            .setTitle(getString(R.string.settings_change_currency_title))
            .setMessage(getString(R.string.settings_save_currency_message, currency))
            .setPositiveButton(getString(R.string.settings_save_currency_yes_action)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                settingsPresenter.confirmCurrencySelection(currency)
            }
            .setNegativeButton(getString(R.string.settings_save_currency_no_action)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The chosen label itself, not its index, goes to the presenter, which answers with
     * showCurrencyConfirmation.
     */
    override fun showCurrencyPicker(currencyOptions: List<String>) {
        showPicker(getString(R.string.settings_choose_currency_title), currencyOptions) { _, currency ->
            settingsPresenter.currencyOptionClicked(currency)
        }
    }

    /**
     * Properties are set before targeting is evaluated so the survey rules can read them. The
     * language goes under two keys, and the OS version is the SDK number as text, e.g. "30". If
     * targeting does not pass, nothing is shown.
     */
    override fun showFeedbackForm(language: String) {
        Qualtrics.instance().properties.apply {
            setString(QUALTRICS_LANGUAGE_KEY, language)
            setString(QUALTRICS_APP_LANGUAGE_KEY, language)
            setString(QUALTRICS_PLATFORM_KEY, "Android")
            setString(QUALTRICS_APP_VERSION_KEY, BuildConfig.VERSION_NAME)
            setString(QUALTRICS_OS_KEY, "${Build.VERSION.SDK_INT}")
        }
        // On a pass, the impression and click are recorded first, then the survey activity opens
        // with the survey URL under the "targetURL" extra.
        Qualtrics.instance().evaluateTargetingLogic(IQualtricsCallback { result ->
            if(result.passed()){
                result.recordImpression()
                result.recordClick()
                startActivity(Intent(requireActivity(), QualtricsSurveyActivity::class.java).apply {
                    putExtra("targetURL", result.surveyUrl)
                })
            }
        })
    }

    /**
     * The dialog message shows the readable language name, but confirming sends languageCode to
     * the presenter.
     */
    override fun showLanguageConfirmation(language: String, languageCode: String) {
        AlertDialog.Builder(requireActivity(), R.style.MouserDialogStyle)
            .setTitle(getString(R.string.settings_change_language_title))
            .setMessage(
                getString(
                    R.string.settings_save_language_message, language
                )
            )
            .setPositiveButton(getString(R.string.settings_save_language_yes_action)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                settingsPresenter.confirmLanguageSelection(languageCode)
            }
            .setNegativeButton(getString(R.string.settings_save_language_no_action)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * As with currency, the label is passed and the presenter replies with
     * showLanguageConfirmation.
     */
    override fun showLanguagePicker(languageOptions: List<String>) {
        showPicker(getString(R.string.settings_choose_language_title), languageOptions) { _, language ->
            settingsPresenter.languageOptionClicked(language)
        }
    }

    override fun showOptionsError() {
        AlertDialog.Builder(requireActivity(), R.style.MouserDialogStyle)
            .setTitle(getString(R.string.settings_options_error_title))
            .setMessage(getString(R.string.settings_options_error_message))
            .setPositiveButton(getString(R.string.settings_options_ok_action)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Builds all rows from presenter values: language and currency as subtitles of the locale
     * rows, the theme as a label through getThemeLabel, and analyticsEnabled as the initial switch
     * state.
     */
    override fun showSettingsSections(
        currency: String,
        language: String,
        languageCode: String,
        analyticsEnabled: Boolean,
        theme: Int
    ) {
        val localeSection = SettingsSection(
            getString(R.string.settings_locale_title),
            listOf(
                SettingsItem(
                    getString(R.string.settings_change_language_title),
                    language,
                    SettingsDisclosureType.NONE,
                    SettingsActionType.CHANGE_LANGUAGE
                ),
                SettingsItem(
                    getString(R.string.settings_change_currency_title),
                    currency,
                    SettingsDisclosureType.NONE,
                    SettingsActionType.CHANGE_CURRENCY
                )
            )
        )
        val helpSection = SettingsSection(
            getString(R.string.settings_help_contact_title),
            listOf(
                SettingsItem(
                    getString(R.string.settings_display_mode_title),
                    getThemeLabel(theme),
                    SettingsDisclosureType.NONE,
                    SettingsActionType.CHANGE_THEME
                ),
                SettingsItem(
                    getString(R.string.settings_report_issue_title),
                    null,
                    SettingsDisclosureType.NONE,
                    SettingsActionType.FEEDBACK
                ),
                SwitchSettingsItem(getString(R.string.settings_analytics_title), getString(R.string.settings_analytics_description), analyticsEnabled),
                SettingsItem(
                    getString(R.string.settings_help_features_title),
                    null,
                    SettingsDisclosureType.EXTERNAL,
                    SettingsActionType.VIEW_HELP
                ),
                SettingsItem(
                    getString(R.string.settings_privacy_center_title),
                    null,
                    SettingsDisclosureType.EXTERNAL,
                    SettingsActionType.VIEW_PRIVACY
                )
            )
        )
        // Has an empty title and no items; it exists only to show the version name and code text,
        // e.g. a name with code 42 is formatted into the build-version string.
        val buildVersionSection = SettingsSection(
            "",
            emptyList(),
            getString(R.string.settings_build_version_title, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString())
        )
        settingsAdapter.addSections(listOf(localeSection, helpSection, buildVersionSection))
    }

    /**
     * Inverse of getThemeLabel: index 0 maps to FOLLOW_SYSTEM, 1 to NO and 2 to YES. Both the
     * index and the mode go to the presenter.
     */
    override fun showThemePicker() {
        showPicker(getString(R.string.settings_display_mode_title), themeOptions) { i, _ ->
            val mode = when (i) {
                1 -> AppCompatDelegate.MODE_NIGHT_NO
                2 -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            settingsPresenter.themeOptionClicked(i, mode)
        }
    }

    /**
     * Applies the mode app-wide; AppCompat recreates started activities when the effective mode
     * changes.
     */
    override fun updateTheme(theme: Int) {
        AppCompatDelegate.setDefaultNightMode(theme)
    }

    /**
     * Custom property names read by the Qualtrics targeting logic in showFeedbackForm.
     */
    companion object {
        const val QUALTRICS_LANGUAGE_KEY: String = "Q_Language"
        const val QUALTRICS_APP_LANGUAGE_KEY = "AppLanguage"
        const val QUALTRICS_PLATFORM_KEY: String = "Platform"
        const val QUALTRICS_APP_VERSION_KEY = "AppVersion"
        const val QUALTRICS_OS_KEY = "OSVersion"
    }
}
