/*
 * Shows a part's summary screen (image, part numbers, stock, lead time, lifecycle, data sheet
 * link, pricing levels and specifications) as the view half of a presenter pair. The presenter
 * holds the logic and calls back the show and hide methods to fill or collapse each section. init
 * injects the presenter, attaches this view, and hands it the part and category from the fragment
 * arguments, a tablet flag and the saved show-all flag. onStart and onStop are forwarded to the
 * presenter, and onDestroyView detaches it. The showAll flag is shared by the pricing expand path,
 * state saving and presenter setup.
 */
package com.cyritro.mouserApplication.ui.summary

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Specification
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.detailimage.DetailImageFragment
import com.cyritro.mouserApplication.ui.specification.SpecificationAdapter
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class SummaryFragment : BaseFragment(), SummaryContract.View {

    /**
     * Assigned only in showPricingLevels, so showAllPriceLevels must not run before it, or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var pricingAdapter: PricingAdapter

    @Inject
    lateinit var summaryPresenter: SummaryPresenter

    /**
     * Becomes true once all price levels are shown; it is written to the saved state and read back
     * in onCreate, so a recreated fragment passes the same choice to the presenter.
     */
    private var showAll = false

    override fun disableEnlargeImageFeature() {
        requireView().findViewById<ImageView>(R.id.partSummaryMagnifyImageView).gone()
    }

    override fun hideDataSheet() {
        requireView().findViewById<RelativeLayout>(R.id.partSummaryDataSheetLayout).gone()
    }

    override fun hideLeadTime() {
        requireView().findViewById<LinearLayout>(R.id.partSummaryLeadTimeLayout).gone()
    }

    override fun hideLifecycle() {
        requireView().findViewById<RelativeLayout>(R.id.partSummaryLifecycleLayout).gone()
    }

    override fun hidePricingLevels() {
        requireView().findViewById<LinearLayout>(R.id.partSummaryPriceLevelLayout).gone()
    }

    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        setUpPresenter()
    }

    override fun navigateToDataSheet(dataSheetUrl: String) {
        try {
            // This is an implicit view intent typed as text/html; if no installed app can handle
            // it, startActivity throws ActivityNotFoundException and the failure is reported to
            // the presenter instead of crashing.
            Intent(Intent.ACTION_VIEW).run {
                setDataAndType(Uri.parse(dataSheetUrl), "text/html")
                startActivity(this)
            }
        } catch (activityNotFoundException: ActivityNotFoundException) {
            summaryPresenter.unableToLoadDataSheet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores whether all price levels were shown, so the presenter receives the saved choice
        // instead of the default false.
        savedInstanceState?.let { showAll = it.getBoolean(showAllKey) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in setUpPresenter, ending the presenter's link to this view once
        // the layout is destroyed.
        summaryPresenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(showAllKey, showAll)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        summaryPresenter.onStart()
    }


    override fun onStop() {
        super.onStop()
        summaryPresenter.onStop()
    }

    fun setUpPresenter() {
        summaryPresenter.attachView(this)
        // With null arguments, setPartDetails is never called; the part may also be null, since
        // newInstance accepts a nullable Part. The device counts as a tablet only when the
        // isTablet integer resource equals 1, a value that can differ between resource
        // configurations.
        arguments?.run {
            summaryPresenter.setPartDetails(getParcelable(partArgKey), getString(categoryArgKey),
                    resources.getInteger(R.integer.isTablet) == 1, showAll)
        }
    }

    override fun showAllPriceLevels() {
        showAll = true
        pricingAdapter.showAll()
    }

    override fun showDataSheet(dataSheetTitle: String, dataSheetUrl: String) {
        requireView().findViewById<RelativeLayout>(R.id.partSummaryDataSheetLayout).visible()

        requireView().findViewById<TextView>(R.id.partSummaryDataSheetTextView).apply {
            text = dataSheetTitle

            // The click goes through the presenter rather than opening the link here;
            // navigateToDataSheet is the method that actually starts the viewer.
            setOnClickListener { summaryPresenter.dataSheetClicked(dataSheetTitle, dataSheetUrl) }

            // The OR keeps the paint flags already set and adds underlining, so the title reads as
            // a link.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun showDataSheetError() {
        AlertDialog.Builder(activity, R.style.MouserDialogStyle)
                .setTitle(R.string.summary_data_sheet_error_title)
                .setMessage(R.string.summary_data_sheet_error_description)
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_ok_text) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    override fun showDetailImage(imageUrl: String) {
        // The detail image is shown as a dialog fragment on the fragment manager, with no tag.
        DetailImageFragment.newInstance(imageUrl).show(requireFragmentManager(), null)
    }

    override fun showEmptyStock() {
        requireView().findViewById<TextView>(R.id.partSummaryStockTextView).text = getString(R.string.summary_no_stock_text)
    }

    override fun showLeadTime(leadTime: String) {
        requireView().findViewById<LinearLayout>(R.id.partSummaryLeadTimeLayout).visible()

        requireView().findViewById<TextView>(R.id.partSummaryLeadTimeTextView).run {
            text = getString(R.string.summary_lead_time_weeks_text, leadTime)
        }
    }

    override fun showLifecycle(image: String, title: String, description: String) {
        requireView().findViewById<RelativeLayout>(R.id.partSummaryLifecycleLayout).visible()

        requireView().findViewById<ImageView>(R.id.partSummaryLifecycleImageView)
                .loadUrlWithPlaceholder(image)

        requireView().findViewById<TextView>(R.id.partSummaryLifecycleDescriptionTextView).run {
            text = description
        }

        // For title "Active" and description "New", the text becomes "Active: New", and the end
        // index is 7, so the bold span covers "Active:" including the colon. For a blank
        // description, the text is just "Active" and the bold span covers 0 to 6.
        val descriptionText = if (description.isNullOrBlank()) title else "$title: $description"
        val spannable = SpannableStringBuilder(descriptionText)
        val lifecycleTitleEndIndex = if (description.isNullOrBlank()) title.length else title.length + 1

        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, lifecycleTitleEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This replaces the plain description set a few lines above with the styled title and
        // description.
        requireView().findViewById<TextView>(R.id.partSummaryLifecycleDescriptionTextView).text = spannable
    }

    override fun showOneWeekLeadTime() {
        requireView().findViewById<LinearLayout>(R.id.partSummaryLeadTimeLayout).visible()

        requireView().findViewById<TextView>(R.id.partSummaryLeadTimeTextView).run {
            text = getString(R.string.summary_lead_time_one_week_text)
        }
    }

    override fun showOrder(order: String) {
        requireView().findViewById<TextView>(R.id.partSummaryOnOrderTextView).text = order
    }

    override fun showPartContent(part: Part) {
        requireView().findViewById<ImageView>(R.id.partSummaryImageView).loadUrlWithPlaceholder(part.getPartImage())

        requireView().findViewById<ImageView>(R.id.partSummaryImageView).setOnClickListener {
            summaryPresenter.enlargeImage()
        }

        requireView().findViewById<TextView>(R.id.partSummaryMouserPartNumberTextView).text = part.partNumber
        requireView().findViewById<TextView>(R.id.partSummaryManufacturerPartNumberTextView).text = part.manufacturerPartNumber

        requireView().findViewById<TextView>(R.id.partSummaryManufacturerTextView).text = part.manufacturerName

        requireView().findViewById<TextView>(R.id.partSummaryDescriptionTextView).text = part.getDescription()
    }

    override fun showPartSpecification(specifications: List<Specification>) {
        // A new adapter is built on each call and attached before its content is set.
        SpecificationAdapter(requireContext()).let {
            requireView().findViewById<RecyclerView>(R.id.specificationRecyclerView).run {
                this.adapter = it
                layoutManager = LinearLayoutManager(activity)
                // Turning off nested scrolling lets the list move with the surrounding scroll view
                // instead of scrolling on its own.
                isNestedScrollingEnabled = false
                addItemDecoration(VerticalItemDecoration(context))
            }
            it.updateContent(specifications)
        }
    }

    override fun showPricingLevels(pricingLevels: List<Triple<String, String, String>>, showAll: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.partSummaryPriceLevelLayout).visible()

        // Create adapter and set default/preference
        pricingAdapter = PricingAdapter(requireContext(), {
            // This lambda is the adapter's expand callback; the request goes through the presenter
            // rather than expanding the list directly.
            summaryPresenter.showPriceLevels()

            // Once the list has expanded, scroll down to the end of the pricing list.
            val scrollView = requireView().findViewById<NestedScrollView>(R.id.partSummaryScrollView)
            val pricingRecyclerView = requireView().findViewById<RecyclerView>(R.id.partSummaryPricingRecyclerView)
            // Waiting 500 ms before reading bottom lets the newly shown rows be laid out first, so
            // the scroll target reflects the expanded list's height.
            scrollView.postDelayed({
                scrollView.smoothScrollTo(0, pricingRecyclerView.bottom)
            }, 500)
        })

        // A restored or preset expanded state is applied to the adapter before it is attached and
        // given content.
        if (showAll) pricingAdapter.setShowAllByDefault()

        requireView().findViewById<RecyclerView>(R.id.partSummaryPricingRecyclerView).adapter = pricingAdapter

        requireView().findViewById<RecyclerView>(R.id.partSummaryPricingRecyclerView).run {
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false

            // Associate the separator
            addItemDecoration(VerticalItemDecoration(this@SummaryFragment.context))
        }

        // Content is supplied last, after the adapter, layout manager and separator are in place.
        pricingAdapter.updateContent(pricingLevels)
    }

    override fun showStock(stock: String) {
        requireView().findViewById<TextView>(R.id.partSummaryStockTextView).text =
                getString(R.string.summary_ship_text, NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.parseInt(stock)))
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_summary
    }

    companion object {

        /**
         * The two argument keys are written by newInstance and read back in setUpPresenter;
         * showAllKey is used only for the saved instance state.
         */
        private val partArgKey = "ARG_PART"
        private val categoryArgKey = "ARG_CATEGORY"
        private val showAllKey = "KEY_SHOW_ALL"

        /**
         * The part and category go into the arguments bundle rather than fields, so the framework
         * can restore them when it recreates the fragment; either one may be null.
         */
        fun newInstance(part: Part?, category: String?): SummaryFragment {
            return SummaryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(partArgKey, part)
                    putString(categoryArgKey, category)
                }
            }
        }
    }
}
