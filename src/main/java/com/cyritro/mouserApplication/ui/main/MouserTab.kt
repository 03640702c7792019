package com.cyritro.mouserApplication.ui.main

/**
 * Enum class for the main tabs and their positions
 */
enum class MouserTab(val position: Int) {
    /**
     * Positions run 0 to 5 in declaration order, so each matches its ordinal.
     */
    SEARCH(0),
    LATEST(1),
    CART(2),
    TOOLS(3),
    SETTINGS(4),
    SCANNER(5)
}
