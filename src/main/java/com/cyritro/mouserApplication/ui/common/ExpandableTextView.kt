/*
 * A vertical LinearLayout that holds one TextView and reports whether its text is long enough to
 * collapse. Setting text marks it as changed. On the next measure pass the text is measured at
 * full height, the listener is told whether it passes four lines, and the text is measured again
 * at four lines if the view is collapsed. toggleExpanded switches between four lines and no limit.
 */
package com.cyritro.mouserApplication.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Text cut to MAX_COLLAPSED_LINES lines until toggleExpanded() shows it whole. After each new
 * text is measured, the listener hears whether the text is long enough to expand.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnExpandStateChangeListener {
        fun onExpandStateChanged(textView: TextView?, isExpanded: Boolean)
        fun onExpandDisabled()
        fun onExpandEnabled()
    }

    companion object {
        private const val MAX_COLLAPSED_LINES = 4
    }

    private val textView = TextView(context)
    /**
     * Starts collapsed, so each text shows at most four lines until the first toggle.
     */
    private var collapsed = true
    /**
     * The text setter sets this and onMeasure clears it, so the line count is checked once per new
     * text, not on every layout pass.
     */
    private var textChanged = false
    private var listener: OnExpandStateChangeListener? = null

    init {
        orientation = VERTICAL
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textChanged = true
            textView.text = value
        }

    fun setOnExpandStateChangeListener(listener: OnExpandStateChangeListener?) {
        this.listener = listener
    }

    fun toggleExpanded() {
        collapsed = !collapsed
        textView.maxLines = if (collapsed) MAX_COLLAPSED_LINES else Int.MAX_VALUE
        // The listener gets true after the text expands and false after it collapses.
        listener?.onExpandStateChanged(textView, !collapsed)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // While the view is GONE, textChanged stays set, so the line check waits for a measure
        // pass while the view is shown.
        if (!textChanged || visibility == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        textChanged = false
        // Measured whole first to count its lines, then cut if it is collapsed.
        textView.maxLines = Int.MAX_VALUE
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val expandable = textView.lineCount > MAX_COLLAPSED_LINES
        // For example, text that wraps to six lines enables expanding, and three lines disables
        // it.
        if (expandable) listener?.onExpandEnabled() else listener?.onExpandDisabled()
        if (expandable && collapsed) {
            textView.maxLines = MAX_COLLAPSED_LINES
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
