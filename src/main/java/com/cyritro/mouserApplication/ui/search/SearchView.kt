/*
 * Provides a search bar that inflates its own layout, paints the toolbar background and hooks up
 * the query field's text listener when it is built. Callers then switch its parts on and off
 * rather than reading state from it. The filter and sort icons can be enabled or dimmed
 * separately, or shown and hidden together. The hint switches between scoped and general search,
 * and a progress bar signals loading.
 */
package com.cyritro.mouserApplication.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.hideKeyboard
import com.cyritro.mouserApplication.extensions.visible

import kotlinx.android.synthetic.main.view_search.view.*

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the layout's children are added directly to this RelativeLayout
        // and the synthetic view references below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.view_search, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar_bar_background))
        // This has to follow inflation, because the query field exists only after the layout is
        // attached.
        searchQueryEditText.subscribeToTextListener()
    }

    fun removeFocus() {
        searchQueryEditText.clearFocus()
        // After the field is cleared, focus is handed to the surrounding layout, and only then is
        // the keyboard hidden.
        searchQueryLayout.requestFocus()
        context.hideKeyboard(searchQueryEditText)
    }

    fun setFilteringEnabled(enabled: Boolean) {
        searchFilterImageView.isEnabled = enabled
        // A disabled icon stays in place at 30% opacity instead of disappearing.
        searchFilterImageView.alpha = if (enabled) 1.0f else 0.3f
    }

    fun setSearchScoped(searchScoped: Boolean) {
        // When scoped is true the hint reads as a search within results; otherwise it shows the
        // general search-term hint.
        searchQueryEditText.hint = context.getString(if (searchScoped) R.string.search_result_hint else R.string.search_term_hint)
    }

    fun setSortingEnabled(enabled: Boolean) {
        searchSortImageView.isEnabled = enabled
        searchSortImageView.alpha = if (enabled) 1.0f else 0.3f
    }

    // Both icons are shown or hidden together, and their enabled state and alpha are left as they
    // were set.
    fun toggleFilteringAndSortingVisibility(visible: Boolean) {
        if (visible) {
            searchFilterImageView.visible()
            searchSortImageView.visible()
        } else {
            searchFilterImageView.gone()
            searchSortImageView.gone()
        }
    }

    fun toggleLoading(show: Boolean) {
        if (show) {
            searchQueryProgressBar.visible()
        } else {
            searchQueryProgressBar.gone()
        }
    }
}
