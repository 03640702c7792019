package com.cyritro.mouserApplication.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * A list row whose main view slides sideways to reveal a secondary view behind it. It holds two
 * children: the secondary view first, then the main view, which needs an opaque background. With
 * DRAG_EDGE_LEFT the secondary view sits at the left edge and the main view is dragged right to
 * show it; with DRAG_EDGE_RIGHT it sits at the right edge and the main view is dragged left.
 * Releasing past half the secondary view's width, or flinging, opens the row; otherwise it closes.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val DRAG_EDGE_LEFT = 1
        const val DRAG_EDGE_RIGHT = 2
    }

    /** True once open() is called, or a drag ends open, until close(). */
    var isOpened = false
        private set

    private var dragEdge = DRAG_EDGE_LEFT
    private var lockDrag = false
    private var mainClosedLeft = 0
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    /** Told of every open() and close(); ViewBinderHelper keeps its row states with it. */
    internal var stateListener: ((opened: Boolean) -> Unit)? = null

    private val secondaryView: View? get() = if (childCount >= 2) getChildAt(0) else null
    private val mainView: View? get() = if (childCount >= 2) getChildAt(1) else null

    /** Where the main view's left edge is while the row is open. */
    private fun openLeft(): Int {
        val width = secondaryView?.width ?: 0
        return if (dragEdge == DRAG_EDGE_LEFT) mainClosedLeft + width else mainClosedLeft - width
    }

    private val dragHelper = ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = !lockDrag && child == mainView

        override fun getViewHorizontalDragRange(child: View) = secondaryView?.width ?: 0

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val openedLeft = openLeft()
            return left.coerceIn(minOf(mainClosedLeft, openedLeft), maxOf(mainClosedLeft, openedLeft))
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = child.top

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val towardsOpen = if (dragEdge == DRAG_EDGE_LEFT) xvel > 0 else xvel < 0
            val shouldOpen = if (abs(xvel) >= minFlingVelocity) {
                towardsOpen
            } else {
                abs(releasedChild.left - mainClosedLeft) > (secondaryView?.width ?: 0) / 2
            }
            if (shouldOpen) open(true) else close(true)
        }
    })

    fun open(animate: Boolean) {
        isOpened = true
        moveMainView(animate)
        stateListener?.invoke(true)
    }

    fun close(animate: Boolean) {
        isOpened = false
        moveMainView(animate)
        stateListener?.invoke(false)
    }

    /**
     * The side of the secondary view, DRAG_EDGE_LEFT or DRAG_EDGE_RIGHT.
     */
    fun setDragEdge(dragEdge: Int) {
        this.dragEdge = dragEdge
        requestLayout()
    }

    /**
     * A locked row can't be dragged; open() and close() still move it.
     */
    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    private fun moveMainView(animate: Boolean) {
        val main = mainView ?: return
        val target = if (isOpened) openLeft() else mainClosedLeft
        if (animate && isLaidOut) {
            if (dragHelper.smoothSlideViewTo(main, target, main.top)) ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            requestLayout()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val secondary = secondaryView ?: return
        val main = mainView ?: return
        // The secondary view is pinned to the drag edge, and the main view kept where the row's
        // state puts it.
        val secondaryLeft = if (dragEdge == DRAG_EDGE_LEFT) paddingLeft else width - paddingRight - secondary.width
        secondary.offsetLeftAndRight(secondaryLeft - secondary.left)
        mainClosedLeft = main.left
        if (isOpened) main.offsetLeftAndRight(openLeft() - main.left)
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (lockDrag) return super.onInterceptTouchEvent(ev)
        val intercept = dragHelper.shouldInterceptTouchEvent(ev)
        keepTouchWhileDragging()
        return intercept
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        keepTouchWhileDragging()
        return true
    }

    /** Stops a scrolling parent from taking over a sideways drag. */
    private fun keepTouchWhileDragging() {
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) parent?.requestDisallowInterceptTouchEvent(true)
    }
}
