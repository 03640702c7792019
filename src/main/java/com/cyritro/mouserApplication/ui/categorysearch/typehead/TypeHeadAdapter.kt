/*
 * Feeds a sectioned, sticky-header list of typeahead suggestions, where each Section becomes a
 * header followed by its items, and large part sections also end in a load-more footer. Callers
 * replace the whole data set through updateTypeHeadSuggestions, which also stores the query that
 * item rows highlight. The SectioningAdapter base asks for counts and view holders, and the bind
 * methods cast each section to AttributeGroup and each item to GroupResult before handing them to
 * the nested holders. Item and footer holders both report taps to the one shared
 * OnSearchSuggestionClickListener.
 */
package com.cyritro.mouserApplication.ui.categorysearch.typehead

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.GroupResult
import com.cyritro.mouserApplication.data.model.Section
import com.cyritro.mouserApplication.ui.categorysearch.OnSearchSuggestionClickListener
import io.sportner.stickyheaders.SectioningAdapter
import java.util.ArrayList
import java.util.regex.Pattern
import kotlinx.android.extensions.LayoutContainer

class TypeHeadAdapter(var searchSuggestionClickListener: OnSearchSuggestionClickListener) :
    SectioningAdapter() {

    /**
     * Search text from the last update, read by every item bind to highlight the match in that
     * row.
     */
    var query: String = ""
    /**
     * Backing list for all section and item lookups, replaced as a whole only by
     * updateTypeHeadSuggestions.
     */
    val typeHeadSuggestions = ArrayList<Section>()

    override fun getItemViewType(adapterPosition: Int): Int {
        return super.getItemViewType(adapterPosition)
    }

    override fun getNumberOfSections(): Int {
        return typeHeadSuggestions.size
    }

    /**
     * A section with no items gets no header, so it takes up no rows at all.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return typeHeadSuggestions[sectionIndex].items.isNotEmpty()
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        // Only part sections with more than 30 items get a "load more" footer
        if ((typeHeadSuggestions[sectionIndex] as AttributeGroup).sectionType == "P") {
            if (typeHeadSuggestions[sectionIndex].items.size > 30)
                return true
        } else {
            return false
        }
        return false
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return typeHeadSuggestions[sectionIndex].items?.size ?: 0
    }

    override fun onCreateHeaderViewHolder(
        parent: ViewGroup,
        headerUserType: Int
    ): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val headerView = inflater.inflate(R.layout.item_header, parent, false)
        return TypeHeadHeaderViewHolder(headerView)
    }

    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): GhostHeaderViewHolder {
        //Handles the sticky header
        val ghostView = View(parent.context)
        // Full width with wrapped height, so the ghost stands in for the header's space while the
        // real header sticks.
        ghostView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return GhostHeaderViewHolder(ghostView)
    }

    override fun onCreateFooterViewHolder(
        parent: ViewGroup,
        footerUserType: Int
    ): FooterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val footerView = inflater.inflate(R.layout.item_loadmore_footer, parent, false)
        return TypeHeadFooterViewHolder(footerView, searchSuggestionClickListener)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, itemUserType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_attribute_suggestion, parent, false)
        return TypeHeadItemViewHolder(itemView, searchSuggestionClickListener)
    }

    override fun onBindHeaderViewHolder(
        viewHolder: HeaderViewHolder,
        sectionIndex: Int,
        headerUserType: Int
    ) {
        val title = typeHeadSuggestions[sectionIndex].title
        (viewHolder as TypeHeadHeaderViewHolder).bindTypeHeadHeader(title)
    }

    override fun onBindItemViewHolder(
        viewHolder: ItemViewHolder,
        sectionIndex: Int,
        itemIndex: Int,
        itemUserType: Int
    ) {
        // Items must be GroupResult instances, and the section an AttributeGroup, for these casts
        // to succeed.
        val result = typeHeadSuggestions[sectionIndex].items[itemIndex] as GroupResult
        val groupModel = typeHeadSuggestions[sectionIndex] as AttributeGroup
        val sectionType = groupModel.sectionType
        (viewHolder as TypeHeadItemViewHolder).bindTypeHeadSuggestion(
            result,
            groupModel,
            sectionType,
            query
        )
    }

    override fun onBindFooterViewHolder(
        viewHolder: FooterViewHolder?,
        sectionIndex: Int,
        footerUserType: Int
    ) {
        (viewHolder as TypeHeadFooterViewHolder).bindTypeFooter()
    }

    class TypeHeadHeaderViewHolder(override val containerView: View) :
        HeaderViewHolder(containerView), LayoutContainer {
        fun bindTypeHeadHeader(headerTitle: String) {
            containerView.findViewById<TextView>(R.id.text_header).text = headerTitle
        }
    }

    class TypeHeadItemViewHolder(
        override val containerView: View,
        val searchSuggestionClickListener: OnSearchSuggestionClickListener
    ) :
        ItemViewHolder(containerView), LayoutContainer {

        fun highlightMatches(
            query: String,
            result: SpannableStringBuilder,
            context: Context
        ): SpannableStringBuilder {
            // Anchored at both ends and not multiline, so it matches at most once, and only when
            // the whole text is words separated by single spaces. A name such as "Resistors | 10k"
            // never matches, so it is never highlighted.
            val p: Pattern = Pattern.compile("^\\w+( \\w+)*$")
            val m = p.matcher(result)
            while (m.find()) {
                // Because the match spans the whole text, m.start() is 0, so offsets found in str
                // line up with positions in result.
                val str: String =
                    result.toString().substring(m.start(), m.end()).toLowerCase()
                if (str.contains(query.toLowerCase())) {
                    val queryPattern: Pattern = Pattern.compile(query.toLowerCase())
                    val queryMatcher = queryPattern.matcher(str)
                    // Highlight only the first occurrence
                    var found = false
                    // The find() call runs before the found check, so after the first hit the loop
                    // calls find once more and then stops.
                    while (queryMatcher.find() && !found) {
                        result.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.primary_blue
                                )
                            ), queryMatcher.start(), queryMatcher.end(), 0
                        )
                        result.setSpan(StyleSpan(Typeface.BOLD), queryMatcher.start(), queryMatcher.end(), 0)
                        found = true
                    }
                }
            }
            return result
        }

        fun bindTypeHeadSuggestion(
            groupResult: GroupResult,
            attributeGroup: AttributeGroup,
            sectionType: String,
            query: String
        ) {
            containerView.setOnClickListener {
                searchSuggestionClickListener.onSearchSuggestionClicked(
                    sectionType,
                    groupResult,
                    attributeGroup
                )
            }
            // The add icon is hidden for part rows and shown for every other section type.
            containerView.findViewById<ImageView>(R.id.image_attribute_add).visibility =
                if (sectionType == "P") View.GONE else View.VISIBLE
            var nameText = groupResult.name
            // Order matters: "***" first becomes " | ", which the third replace then colours, so
            // "Resistors***10k|||Passive" becomes "Resistors", a coloured bar, "10k", a coloured
            // italic " in ", then "Passive". Running "|||" before the bar step is safe because it
            // contains no " | ".
            nameText = nameText.replace("***", " | ")
                .replace("|||", "<font color=#3482C9><i> in </i></font>")
                .replace(" | ", "<font color=#3482C9> | </font>")
            // fromHtml drops the font and italic tags, leaving plain text with colour and style
            // spans, so the later indexOf sees " in " as ordinary text.
            val spanner = SpannableStringBuilder(Html.fromHtml(nameText))
            if (nameText.contains("<font color=#3482C9><i> in </i></font>")) {
                val cs = ForegroundColorSpan(
                    ContextCompat.getColor(
                        containerView.context,
                        R.color.primary_text
                    )
                )
                // Recolours everything after the first " in " to the primary text colour. For
                // "Capacitors in Passive", " in " starts at 10, so the span covers indices 14 to
                // 21, which is "Passive".
                spanner.setSpan(
                    cs,
                    spanner.toString().indexOf(" in ") + 4,
                    spanner.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Highlighting runs on the same builder after the " in " span, so a query match
            // receives blue bold spans on top of the earlier colouring.
            val highlightMatch = highlightMatches(
                query,
                spanner,
                containerView.context
            )
            containerView.findViewById<TextView>(R.id.text_attribute_suggestion).text =
                highlightMatch
        }
    }

    class TypeHeadFooterViewHolder(
        override val containerView: View,
        val searchSuggestionClickListener: OnSearchSuggestionClickListener
    ) :
        FooterViewHolder(containerView), LayoutContainer {
        fun bindTypeFooter() {
            containerView.setOnClickListener {
                // Footer taps carry no section data, and the listener alone decides what loading
                // more parts means.
                searchSuggestionClickListener.onLoadMorePartsClicked()
            }
        }
    }

    fun updateTypeHeadSuggestions(query: String, suggestionSections: List<Section>) {
        // Clearing before adding makes the call a full replace, so sections from an earlier query
        // never remain.
        typeHeadSuggestions.clear()
        typeHeadSuggestions.addAll(suggestionSections)
        this.query = query
        // This runs last so that rebinding sees both the new sections and the new query.
        notifyAllSectionsDataSetChanged()
    }
}
