package com.cyritro.mouserApplication.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.common.EndlessRecyclerOnScrollListener
import com.squareup.picasso.Picasso

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Hides the view but keeps its space in the layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Converts density-independent pixels to whole pixels for this view's screen.
 */
fun View.getPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

/**
 * Closes the soft keyboard that the given view's window shows.
 */
fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Closes the soft keyboard over this fragment's view; does nothing without a view.
 */
fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * Loads the image at url into this view, showing the placeholder while it loads, on failure, and
 * for a missing or blank url.
 */
fun ImageView.loadUrlWithPlaceholder(url: String?) {
    Picasso.get()
        .load(if (url.isNullOrBlank()) null else url)
        .placeholder(R.drawable.image_placeholder)
        .error(R.drawable.image_placeholder)
        .into(this)
}

/**
 * Calls loadMore each time the list is scrolled near its end (see EndlessRecyclerOnScrollListener).
 * Gives the listener, so that a caller can reset it when a new first page is shown.
 */
fun RecyclerView.setOnLoadMoreListener(layoutManager: LinearLayoutManager, loadMore: () -> Unit): EndlessRecyclerOnScrollListener =
    object : EndlessRecyclerOnScrollListener(layoutManager) {
        override fun onLoadMore(page: Int) {
            loadMore()
        }
    }.also { addOnScrollListener(it) }

/**
 * Calls pageSelected with the position of each newly selected page.
 */
fun ViewPager.onPageSelected(pageSelected: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            pageSelected(position)
        }
    })
}
