/*
 * Acts as the view side of PartTabContract for PartTabPresenter. init injects the presenter, wires
 * the quantity field and buttons to it, attaches the view and passes the bundle arguments to
 * setPart. After that, the contract methods below are the calls the view answers. Building the
 * tabs is the step that shows the content and turns on the options menu, so share and
 * add-to-project only appear once tabs exist. Quantity text and focus changes, buy, retry, page
 * and menu events each go straight to the presenter. The presenter stays attached from init until
 * onDestroyView.
 */
package com.cyritro.mouserApplication.ui.parttab

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.invisible
import com.cyritro.mouserApplication.extensions.onPageSelected
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.base.BaseTabAdapter
import com.cyritro.mouserApplication.ui.documents.DocumentsFragment
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.projectaddpart.ProjectAddPartContract
import com.cyritro.mouserApplication.ui.projectaddpart.ProjectAddPartFragment
import com.cyritro.mouserApplication.ui.specification.SpecificationFragment
import com.cyritro.mouserApplication.ui.summary.SummaryFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_part_tab.*

/**
 * The part page: loads the part, shows it in tabs (Summary, Specification, Documents; on a tablet
 * Summary with the specification, and Documents), and offers buying a quantity, sharing and adding
 * the part to a project.
 */
class PartTabFragment : BaseFragment(), PartTabContract.View, ProjectAddPartContract.PartAddedListener {

    // The field is injected in init, so the presenter must not be used before init runs.
    @Inject
    lateinit var partTabPresenter: PartTabPresenter

    override fun getLayoutResId() = R.layout.fragment_part_tab

    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        // Share and add to project act on the loaded part, so the menu comes with the tabs.
        setHasOptionsMenu(false)
        setUpPurchaseLayout()
        partTabPresenter.attachView(this)

        // setPart receives the possibly null part, the category id with null turned into an empty
        // string, the optional part number, the two origin flags, and a tablet flag. The tablet
        // flag is true only when the isTablet integer resource equals 1.
        requireArguments().run {
            partTabPresenter.setPart(getParcelable(ARG_PART), getString(ARG_CATEGORY_ID) ?: "",
                    getString(ARG_PART_NUMBER), getBoolean(ARG_FROM_PROJECT), getBoolean(ARG_FROM_SEARCH),
                    resources.getInteger(R.integer.isTablet) == 1)
        }
    }

    private fun setUpPurchaseLayout() {
        partTabQuantityEditText.addTextChangedListener(object : TextWatcher {
            // Runs after every change, whether typed or made by setText, with the whole current
            // text. So updateQuantityField also sends its value back through partQuantityChanged.
            override fun afterTextChanged(s: Editable) {
                partTabPresenter.partQuantityChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // ARG_OPEN is read from the arguments on every focus change, whether focus is gained or
        // lost, and is sent along with the focus state.
        partTabQuantityEditText.setOnFocusChangeListener { _, hasFocus ->
            partTabPresenter.partQuantityFocusChanged(hasFocus, requireArguments().getBoolean(ARG_OPEN))
        }
        partTabBuyButton.setOnClickListener { partTabPresenter.buyPart() }
        partTabRetryButton.setOnClickListener { partTabPresenter.retryLoadingPartInformation() }
    }

    // Only called once showTabs has switched setHasOptionsMenu to true.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_part_tab, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    // The two known items go to the presenter and report the event as handled. Any other id is
    // left to the superclass.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_part_share -> partTabPresenter.sharePart()
            R.id.menu_part_add_to_project -> partTabPresenter.addPartToProject()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        partTabPresenter.detachView()
    }

    // Callback from the add-to-project dialog. The result goes through the presenter rather than
    // straight to showPartAddedToProject.
    override fun onPartAddedToProject(projectTitle: String, quantityAdded: String) {
        partTabPresenter.partAddedToProject(projectTitle, quantityAdded)
    }

    // Assumes the host activity is MainActivity. Any other host makes the cast throw.
    override fun showToolbarTitle(title: String) {
        (activity as MainActivity).supportActionBar?.title = title
    }

    // Titles and fragments are matched by index, so both lists must have the same order and
    // length; here there are three pages.
    override fun showStandardTabs(part: Part?, categoryId: String) {
        showTabs(listOf(getString(R.string.part_tab_summary_tab), getString(R.string.part_tab_specification_tab),
                getString(R.string.part_tab_documents_tab)),
                listOf(SummaryFragment.newInstance(part, categoryId), SpecificationFragment.newInstance(part, categoryId),
                        DocumentsFragment.newInstance(part)))
    }

    override fun showJointTabs(part: Part?, categoryId: String) {
        // The tablet summary layout lists the specification too.
        showTabs(listOf(getString(R.string.part_tab_summary_specification_tab), getString(R.string.part_tab_documents_tab)),
                listOf(SummaryFragment.newInstance(part, categoryId), DocumentsFragment.newInstance(part)))
    }

    // Order matters: the adapter must be set before setupWithViewPager so the tab layout can read
    // the titles from it. The menu is switched on last, once the content is visible.
    private fun showTabs(titles: List<String>, fragments: List<Fragment>) {
        hidePartLoading()
        // The pages are nested in this fragment, so they use childFragmentManager.
        partTabViewPager.adapter = BaseTabAdapter(childFragmentManager, titles, fragments)
        // Forwards the index of each newly selected page to the presenter.
        partTabViewPager.onPageSelected { partTabPresenter.partPageSelected(it) }
        partTabTabLayout.setupWithViewPager(partTabViewPager)
        partTabContentLayout.visible()
        setHasOptionsMenu(true)
    }

    // Makes the line visible again in case hideUnitPrice made it gone, then fills the price into
    // the resource text.
    override fun showUnitPrice(unitPrice: String) {
        partTabUnitPriceTextView.visible()
        partTabUnitPriceTextView.text = getString(R.string.part_tab_unit_price_text, unitPrice)
    }

    // Gone rather than invisible, so the hidden line takes no space in the layout.
    override fun hideUnitPrice() {
        partTabUnitPriceTextView.gone()
    }

    override fun showExtPrice(extPrice: String) {
        partTabExtPriceTextView.visible()
        partTabExtPriceTextView.text = getString(R.string.part_tab_ext_price_text, extPrice)
    }

    override fun hideExtPrice() {
        partTabExtPriceTextView.gone()
    }

    override fun showPurchaseLoading() {
        partTabPurchaseProgressBar.visible()
        // Invisible keeps the button's place and takes no taps while a purchase runs.
        partTabBuyButton.invisible()
    }

    // Reverses showPurchaseLoading so the buy button takes taps again.
    override fun hidePurchaseLoading() {
        partTabPurchaseProgressBar.gone()
        partTabBuyButton.visible()
    }

    // The count is converted to text so it fills the same resource as updatePartInCartLayout,
    // which already receives its count as a string.
    override fun showPartInCartLayout(partCartCount: Int) {
        partTabInCartTextView.visible()
        partTabInCartTextView.text = getString(R.string.part_tab_in_cart_text, partCartCount.toString())
    }

    override fun hidePartInCartLayout() {
        partTabInCartTextView.gone()
    }

    override fun updatePartInCartLayout(updatedCartCount: String, updatedPartNumber: String) {
        partTabInCartTextView.visible()
        partTabInCartTextView.text = getString(R.string.part_tab_in_cart_text, updatedCartCount)
    }

    override fun showPartPurchaseLayout() {
        partTabPurchaseLayout.visible()
    }

    override fun hidePartPurchaseLayout() {
        partTabPurchaseLayout.gone()
    }

    // Both steps are needed: disabling stops taps, and the fade to half opacity shows the state.
    override fun showBuyDisabled() {
        disableBuyButton()
        enableBuyButtonFade()
    }

    // Cancelable, so the back key closes the dialog as well as the OK button.
    override fun showBuyDisabledPopup() {
        AlertDialog.Builder(activity, R.style.MouserDialogStyle)
                .setTitle(R.string.part_tab_purchasing_disabled_title)
                .setMessage(R.string.part_tab_purchasing_disabled_description)
                .setCancelable(true)
                .setPositiveButton(R.string.part_tab_purchasing_disabled_ok_action) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    override fun showBuyPartError() {
        AlertDialog.Builder(activity, R.style.MouserDialogStyle)
                .setTitle(R.string.part_buy_error_title)
                .setMessage(R.string.part_buy_error_description)
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_ok_text) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    // Same pattern as the purchase spinner: the retry button keeps its place but is hidden and
    // takes no taps while a retry runs.
    override fun showOutdatedLoading() {
        partTabOutdatedProgressBar.visible()
        partTabRetryButton.invisible()
    }

    override fun hideOutdatedLoading() {
        partTabOutdatedProgressBar.gone()
        partTabRetryButton.visible()
    }

    override fun showOutdatedLayout() {
        partTabOutdatedLayout.visible()
    }

    override fun hideOutdatedLayout() {
        partTabOutdatedLayout.gone()
    }

    override fun showMinimumQuantity(minimum: String) {
        partTabMinimumTextView.text = getString(R.string.part_tab_minimum_text, minimum)
    }

    // Setting error shows the message with an error icon until hideQuantityError clears it with
    // null. The minimum and multiple errors share this one slot, so a later call replaces the
    // earlier message.
    override fun showMinimumQuantityError(minimum: String) {
        partTabQuantityEditText.error = getString(R.string.part_tab_minimum_error, minimum)
    }

    override fun showMultipleQuantity(multiple: String) {
        partTabMultipleTextView.text = getString(R.string.part_tab_multiple_text, multiple)
    }

    override fun showMultiplesQuantityError(multiples: String) {
        partTabQuantityEditText.error = getString(R.string.part_tab_multiple_error, multiples)
    }

    override fun hideQuantityError() {
        partTabQuantityEditText.error = null
    }

    // The shared text is the part number, one space, then the share URL. The chooser lets the user
    // pick the receiving app each time.
    override fun showShareOptions(partNumber: String, partShareUrl: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "$partNumber $partShareUrl")
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.product_share_title)))
    }

    override fun showPartPurchaseInformation() {
        partTabPurchaseInformationLayout.visible()
    }

    override fun hidePartPurchaseInformation() {
        partTabPurchaseInformationLayout.gone()
    }

    override fun showAddPartToProjectPopup(part: Part) {
        // The dialog reports back to this fragment as its target.
        ProjectAddPartFragment.newInstance(part).also {
            it.setTargetFragment(this, 0)
            it.show(parentFragmentManager, ProjectAddPartFragment.TAG)
        }
    }

    // The message resource takes the project title first, then the quantity.
    override fun showPartAddedToProject(projectTitle: String, quantityAdded: String) {
        Toast.makeText(requireContext(), getString(R.string.part_tab_added_to_project_text, projectTitle, quantityAdded),
                Toast.LENGTH_LONG).show()
    }

    override fun enableBuyButton() {
        partTabBuyButton.isEnabled = true
    }

    override fun disableBuyButton() {
        partTabBuyButton.isEnabled = false
    }

    // Half opacity marks the button as unavailable; disableBuyButtonFade restores full opacity.
    override fun enableBuyButtonFade() {
        partTabBuyButton.alpha = 0.5f
    }

    override fun disableBuyButtonFade() {
        partTabBuyButton.alpha = 1f
    }

    // Moving the cursor to the end after setText lets typing continue after the value. For
    // example, "250" puts the cursor at 3.
    override fun updateQuantityField(quantity: String) {
        partTabQuantityEditText.setText(quantity)
        partTabQuantityEditText.setSelection(quantity.length)
    }

    override fun hidePartLoading() {
        partTabLoadingProgressBar.gone()
    }

    companion object {
        private const val ARG_PART = "ARG_PART"
        private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        private const val ARG_PART_NUMBER = "ARG_PART_NUMBER"
        private const val ARG_FROM_PROJECT = "ARG_FROM_PROJECT"
        private const val ARG_FROM_SEARCH = "ARG_FROM_SEARCH"
        private const val ARG_OPEN = "ARG_OPEN"

        /**
         * A partNumber loads the part; a part from a project is loaded again by its number. open
         * says whether focusing the quantity opens the price details.
         */
        fun newInstance(
            part: Part?,
            categoryId: String,
            partNumber: String? = null,
            isFromProject: Boolean = false,
            isFromSearch: Boolean = false,
            open: Boolean = true
        ) = PartTabFragment().apply {
            // All six values are stored, including a null part or part number. Defaults apply when
            // a caller leaves values out: open defaults to true and the other two flags to false.
            arguments = Bundle().apply {
                putParcelable(ARG_PART, part)
                putString(ARG_CATEGORY_ID, categoryId)
                putString(ARG_PART_NUMBER, partNumber)
                putBoolean(ARG_FROM_PROJECT, isFromProject)
                putBoolean(ARG_FROM_SEARCH, isFromSearch)
                putBoolean(ARG_OPEN, open)
            }
        }
    }
}
