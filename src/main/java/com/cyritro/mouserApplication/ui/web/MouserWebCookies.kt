/*
 * Three values that MouserWebView.setCookies writes into one site cookie.
 */
package com.cyritro.mouserApplication.ui.web

data class MouserWebCookies(
    var subDomain: String,
    var language: String,
    var currencyId: String
)
