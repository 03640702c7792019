/*
 * Both callbacks use one height: getItemOffsets reserves a gap of that many pixels under each row
 * except the last, and onDraw paints the divider colour into that gap for every row on screen. The
 * single Paint is reused across frames, and its colour is set again on each draw.
 */
package com.cyritro.mouserApplication.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.R
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A thin divider line below every row of a vertical list but the last. The context only gives
 * the screen density and colour; without one the list's own context is used.
 */
class VerticalItemDecoration(private val context: Context?) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    /**
     * One density-independent pixel, rounded to whole pixels and never below 1. Density 2.75 gives
     * 3, and density 0.4 rounds to 0 and is raised to 1.
     */
    private fun dividerHeight(parent: RecyclerView) =
        max(1, (context ?: parent.context).resources.displayMetrics.density.roundToInt())

    /**
     * A view with no adapter position counts as last, so it gets neither gap nor line.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLast(view, parent)) outRect.bottom = dividerHeight(parent)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = ContextCompat.getColor(context ?: parent.context, R.color.list_divider)
        val height = dividerHeight(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            // Adding translationY keeps the line under its row while the row is animated.
            val top = child.bottom + child.translationY
            canvas.drawRect(parent.paddingLeft.toFloat(), top,
                (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
