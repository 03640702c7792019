/*
 * Lists three search screen kinds, each carrying an empty screen name.
 */
package com.cyritro.mouserApplication.ui.categorysearch

enum class SearchScreenType(val screenName:String) {
    GLOBAL(""), SCOPED(""), RESULTS("")
}
