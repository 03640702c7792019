/*
 * Shows either recent searches or grouped type-ahead suggestions in one RecyclerView, laid over a
 * clickable background. Callers register lambdas through the setters. The adapters report row
 * events back here, and this view hides itself before calling the matching listener. Tapping the
 * background hides the overlay and calls the dismissed listener. Each show method swaps the
 * adapter and layout manager, then resizes the list through updateRecyclerLayout.
 */
package com.cyritro.mouserApplication.ui.categorysearch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.AttributeGroup
import com.cyritro.mouserApplication.data.model.GroupResult
import com.cyritro.mouserApplication.data.model.RecentSearch
import com.cyritro.mouserApplication.extensions.getPx
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.categorysearch.recentsearch.RecentSearchAdapter
import com.cyritro.mouserApplication.ui.categorysearch.typehead.TypeHeadAdapter

import io.sportner.stickyheaders.StickyHeaderLayoutManager

import kotlinx.android.synthetic.main.view_search_overlay.view.*

class SearchOverlayView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), OnSearchSuggestionClickListener {
  // The overlay is hidden before the listener runs, so the listener sees it already gone.
  override fun onLoadMorePartsClicked() {
    gone()

    typeHeadLoadMoreClickListener?.invoke(Unit)
  }
  private var overlayDismissedListener: ((Unit) ->  Unit)? = null

  private var recentSearchClickListener: ((RecentSearch) -> Unit)? = null
  private var recentSearchDeletedListener: ((String) -> Unit)? = null

  private var typeHeadClickListener: ((String, GroupResult, AttributeGroup) -> Unit)? = null
  private var typeHeadLoadMoreClickListener: ((Unit) -> Unit )? = null
  // This view is passed as the adapter's OnSearchSuggestionClickListener, so taps on suggestions
  // arrive at onSearchSuggestionClicked and onLoadMorePartsClicked.
  private val typeHeadAdapter = TypeHeadAdapter(this)
  // The lambdas read the listener fields when a row is clicked, so listeners set after
  // construction still take effect.
  private val recentSearchAdapter = RecentSearchAdapter(context,
      { recentSearch -> recentSearchClickListener?.invoke(recentSearch) },
      { recentSearchText -> recentSearchDeletedListener?.invoke(recentSearchText) })

  // The layout is inflated first because setupBackgroundClickListener reaches
  // searchOverlayBackground inside it.
  init {
    View.inflate(context, R.layout.view_search_overlay, this)

    setupBackgroundClickListener()
  }

  fun setOverlayDismissedListener(overlayDismissedListener: ((Unit) ->  Unit)?) {
    this.overlayDismissedListener = overlayDismissedListener
  }

  fun setRecentSearchClickListener(recentSearchClickListener: ((RecentSearch) -> Unit)?) {
    this.recentSearchClickListener = recentSearchClickListener
  }

  fun setRecentSearchDeletedListener(recentSearchDeletedListener: ((String) -> Unit)?) {
    this.recentSearchDeletedListener = recentSearchDeletedListener
  }

  fun setTypeHeadClickListener(typeHeadClickListener: ((String, GroupResult, AttributeGroup) -> Unit)?) {
    this.typeHeadClickListener = typeHeadClickListener
  }

  fun setTypeHeadLoadMoreClickListener(typeHeadLoadMoreClickListener: ((Unit) -> Unit)? = null) {
    this.typeHeadLoadMoreClickListener = typeHeadLoadMoreClickListener
  }

  fun showRecentSearches(recentSearches: List<RecentSearch>, showAsOverlay: Boolean) {
    // A new LinearLayoutManager is set on each call, replacing the StickyHeaderLayoutManager that
    // showSuggestions may have installed.
    val recyclerSearchOverlay = findViewById<RecyclerView>(R.id.recyclerSearchOverlay).apply {
      layoutManager = LinearLayoutManager(context)
    }

    // Rows can be deleted only when the list is not shown as an overlay.
    recentSearchAdapter.allowDeleting(!showAsOverlay)

    recyclerSearchOverlay.adapter = recentSearchAdapter
    recentSearchAdapter.setContent(recentSearches)
    recyclerSearchOverlay.visible()

    searchOverlayBackground.visibility = if (showAsOverlay) View.VISIBLE else View.GONE

    // As an overlay, the background is visible and the list wraps its content with a bottom
    // margin. Otherwise the background is gone and the list fills the parent with no margin.
    updateRecyclerLayout(!showAsOverlay, showAsOverlay)
  }

  fun showSuggestions(query: String, attributeGroups: List<AttributeGroup>) {
    findViewById<RecyclerView>(R.id.recyclerSearchOverlay).apply {
      adapter = typeHeadAdapter
      layoutManager = StickyHeaderLayoutManager()
    }

    searchOverlayBackground.visible()
    recyclerSearchOverlay.visible()
    typeHeadAdapter.updateTypeHeadSuggestions(query, attributeGroups)

    // Suggestions always fill the parent and keep the bottom margin.
    updateRecyclerLayout(true, true)
  }

  private fun updateRecyclerLayout(isMatchParent: Boolean, applyBottomSpacing: Boolean) {
    // Width is always MATCH_PARENT. A new params object is built each time, so an earlier bottom
    // margin is dropped when applyBottomSpacing is false.
    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            if(isMatchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
    if (applyBottomSpacing) params.apply { bottomMargin = getPx(40) }
    recyclerSearchOverlay.layoutParams = params
  }

  private fun setupBackgroundClickListener() {
    searchOverlayBackground.setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        // This@SearchOverlayView is used because a bare this would refer to the anonymous
        // listener.
        this@SearchOverlayView.gone()
        overlayDismissedListener?.invoke(Unit)
      }
    })
  }

  // As with load-more, the overlay hides first and then passes all three arguments on unchanged.
  override fun onSearchSuggestionClicked(groupType: String, searchSuggestion: GroupResult, attributeGroup: AttributeGroup) {

    gone()

    typeHeadClickListener?.invoke(groupType, searchSuggestion, attributeGroup)
  }
}
