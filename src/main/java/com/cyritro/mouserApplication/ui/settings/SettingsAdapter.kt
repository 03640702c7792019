/*
 * Feeds a sticky-header list of settings from SettingsSection objects, each giving an optional
 * header title, its rows and a footer message. The library asks for section and item counts and
 * whether headers and footers exist, then calls the create and bind methods. Binding looks the
 * data up by section and item index in the shared sections list. Row views report taps and switch
 * changes back through the SettingsOptionListener passed to the constructor. The list starts
 * empty, so nothing shows until addSections is called.
 */
package com.cyritro.mouserApplication.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.SettingsDisclosureType
import com.cyritro.mouserApplication.data.model.SettingsItem
import com.cyritro.mouserApplication.data.model.SettingsSection
import com.cyritro.mouserApplication.data.model.SwitchSettingsItem
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.searchcategorydetail.SettingsOptionListener

import io.sportner.stickyheaders.SectioningAdapter

import kotlinx.android.extensions.LayoutContainer

class SettingsAdapter(private val settingsOptionListener: SettingsOptionListener) :
        SectioningAdapter() {
    /**
     * Indexed by sectionIndex in every count and bind callback; replaced only through addSections.
     */
    private val sections = ArrayList<SettingsSection>()

    /**
     * Replaces all sections rather than appending, then redraws the whole list; passing an empty
     * list clears it.
     */
    fun addSections(sections: List<SettingsSection>) {
        this.sections.clear()
        this.sections.addAll(sections)
        notifyDataSetChanged()
    }

    class SettingsHeaderViewHolder(override val containerView: View) :
        HeaderViewHolder(containerView),
        LayoutContainer {
        /**
         * The title is upper-cased at bind time, so a stored title "General" shows as "GENERAL".
         */
        fun bindTitle(title: String) {
            (containerView.findViewById<TextView>(R.id.settingsHeaderTextView)).text =
                    title.toUpperCase()
        }
    }

    class SettingsFooterViewHolder(override val containerView: View) :
        FooterViewHolder(containerView),
        LayoutContainer {
        fun bindFooterMessage(footerMessage: String) {
            (containerView.findViewById<TextView>(R.id.settingsFooterTextView)).text = footerMessage
        }
    }

    class SettingsItemViewHolder(override val containerView: View) :
        ItemViewHolder(containerView),
        LayoutContainer {

        /**
         * Sets the title and subtitle, chooses the trailing control from disclosureType, then
         * wires the row and switch callbacks to this item.
         */
        fun bind(
            settingsItem: SettingsItem,
            settingsOptionListener: SettingsOptionListener
        ) {
            (containerView.findViewById<TextView>(R.id.settingsTitleTextView)).text =
                    settingsItem.title
            // A null subtitle hides its view; otherwise the view is made visible again, since a
            // recycled row may have hidden it earlier.
            if (settingsItem.subTitle == null) {
                (containerView.findViewById<TextView>(R.id.settingsSubTitleTextView)).visibility =
                        View.GONE
            } else {
                (containerView.findViewById<TextView>(R.id.settingsSubTitleTextView)).visibility =
                        View.VISIBLE
                (containerView.findViewById<TextView>(R.id.settingsSubTitleTextView)).text =
                        settingsItem.subTitle
            }
            when (settingsItem.disclosureType) {
                // The old listener is cleared before isChecked is set, so restoring the value on a
                // recycled row does not report a toggle for the previous item. Rows of this type
                // must be SwitchSettingsItem or the cast throws.
                SettingsDisclosureType.SWITCH -> {
                    (containerView.findViewById<SwitchCompat>(R.id.settingsSwitch)).setOnCheckedChangeListener(null)
                    (containerView.findViewById<SwitchCompat>(R.id.settingsSwitch)).isChecked =
                            (settingsItem as SwitchSettingsItem).switchValue
                    (containerView.findViewById<SwitchCompat>(R.id.settingsSwitch)).visible()
                    // Unlike the null check above, this also hides a blank subtitle such as " "
                    // for switch rows.
                    if (settingsItem.subTitle.isNullOrBlank()) {
                        (containerView.findViewById<TextView>(R.id.settingsSubTitleTextView)).gone()
                    }
                    (containerView.findViewById<TextView>(R.id.settingsNewDisclosureTextView))
                            .gone()
                }
                SettingsDisclosureType.EXTERNAL -> {
                    (containerView.findViewById<SwitchCompat>(R.id.settingsSwitch)).gone()
                    (containerView.findViewById<TextView>(R.id.settingsNewDisclosureTextView))
                            .gone()
                }
                // Shows the new-label view in place of the switch.
                SettingsDisclosureType.NEW -> {
                    (containerView.findViewById<SwitchCompat>(R.id.settingsSwitch)).gone()
                    (containerView.findViewById<TextView>(R.id.settingsNewDisclosureTextView))
                            .visible()
                }
                else -> {
                    (containerView.findViewById<SwitchCompat>(R.id.settingsSwitch)).gone()
                    (containerView.findViewById<TextView>(R.id.settingsNewDisclosureTextView)).gone()
                }
            }
            (containerView.findViewById<SwitchCompat>(R.id.settingsSwitch)).isEnabled = true
            (containerView.findViewById<SwitchCompat>(R.id.settingsSwitch)).setOnCheckedChangeListener { _, isChecked ->
                settingsOptionListener.onSettingsOptionToggled(settingsItem, isChecked)
            }

            // Every row, whatever its disclosure type, reports taps through
            // onSettingsOptionClicked. The switch listener just above is attached only after
            // isChecked was set, so only later changes reach onSettingsOptionToggled.
            containerView.setOnClickListener {
                settingsOptionListener.onSettingsOptionClicked(settingsItem)
            }
        }
    }

    /**
     * A section gets a header only when its title is non-empty; an empty title "" yields no
     * header.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return sections[sectionIndex].title.isNotEmpty()
    }


    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return sections[sectionIndex].options.size
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    /**
     * Called only for sections that doesSectionHaveFooter accepts.
     */
    override fun onBindFooterViewHolder(
        viewHolder: FooterViewHolder?,
        sectionIndex: Int,
        footerUserType: Int
    ) {
        (viewHolder as SettingsFooterViewHolder).bindFooterMessage(
                sections[sectionIndex].footerMessage
        )
    }

    override fun onBindHeaderViewHolder(
        viewHolder: HeaderViewHolder,
        sectionIndex: Int,
        headerUserType: Int
    ) {
        (viewHolder as SettingsHeaderViewHolder).bindTitle(sections[sectionIndex].title)
    }

    /**
     * Hands the adapter's listener to each row on every bind, so a recycled row acts on the item
     * it currently shows.
     */
    override fun onBindItemViewHolder(
        viewHolder: ItemViewHolder,
        sectionIndex: Int,
        itemIndex: Int,
        itemUserType: Int
    ) {
        (viewHolder as SettingsItemViewHolder).bind(
                sections[sectionIndex].options[itemIndex], settingsOptionListener
        )
    }

    override fun onCreateFooterViewHolder(parent: ViewGroup, itemUserType: Int): FooterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_settings_footer, parent, false)
        return SettingsFooterViewHolder(view)
    }

    /**
     * The ghost header is a plain empty View as wide as the list with wrapping height; no layout
     * is inflated for it.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): GhostHeaderViewHolder {
        val space = View(parent.context)
        space.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return GhostHeaderViewHolder(space)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerUserType: Int): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_settings_header, parent, false)
        return SettingsHeaderViewHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, itemUserType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_settings, parent, false)
        return SettingsItemViewHolder(view)
    }

    /**
     * Only the third section, index 2, gets a footer; with fewer than three sections no footer is
     * shown at all.
     */
    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return sectionIndex == 2
    }

}
