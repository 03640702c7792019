package com.cyritro.mouserApplication.ui.common

/**
 * Keeps the open and locked state of the SwipeRevealLayout rows of a list by a string id per
 * item, so that a recycled row view shows the state of the item it is bound to.
 */
class ViewBinderHelper {

    private val openedIds = mutableSetOf<String>()
    private val lockedIds = mutableSetOf<String>()
    private val layouts = mutableMapOf<String, SwipeRevealLayout>()
    private var openOnlyOne = false

    /**
     * With true, opening a row closes every other row.
     */
    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    /**
     * Call from the adapter's bind: the layout shows, without animation, the state kept for id.
     */
    fun bind(swipeRevealLayout: SwipeRevealLayout, id: String) {
        // A recycled layout no longer stands for the item it was bound to before.
        layouts.entries.removeAll { it.value === swipeRevealLayout }
        layouts[id] = swipeRevealLayout
        swipeRevealLayout.stateListener = { opened ->
            if (opened) {
                openedIds.add(id)
                if (openOnlyOne) closeOthers(id)
            } else {
                openedIds.remove(id)
            }
        }
        if (id in openedIds) swipeRevealLayout.open(false) else swipeRevealLayout.close(false)
        swipeRevealLayout.setLockDrag(id in lockedIds)
    }

    fun closeLayout(id: String) {
        openedIds.remove(id)
        layouts[id]?.close(true)
    }

    fun closeAll() {
        openedIds.clear()
        layouts.values.forEach { it.close(true) }
    }

    fun lockSwipe(id: String) {
        lockedIds.add(id)
        layouts[id]?.setLockDrag(true)
    }

    fun unlockSwipe(id: String) {
        lockedIds.remove(id)
        layouts[id]?.setLockDrag(false)
    }

    private fun closeOthers(id: String) {
        openedIds.retainAll(setOf(id))
        layouts.filterKeys { it != id }.values.forEach { if (it.isOpened) it.close(true) }
    }
}
