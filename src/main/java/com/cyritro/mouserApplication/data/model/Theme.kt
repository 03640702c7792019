package com.cyritro.mouserApplication.data.model

/**
 * enums for theme types
 */
enum class Theme(val value: Int) {
    /**
     * Each constant carries an explicit number, so reordering the entries does not change value.
     */
    AUTOMATIC(0),
    LIGHT(1),
    DARK(2)
}
