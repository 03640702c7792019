package com.cyritro.mouserApplication.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space before and after each item of a horizontal list, given in dp.
 */
class ItemDecoration(private val startOffset: Int, private val endOffset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = parent.resources.displayMetrics.density
        outRect.left = (startOffset * density).toInt()
        outRect.right = (endOffset * density).toInt()
    }
}
