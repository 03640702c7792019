/*
 * Abstracts looking up localized strings by Android string resource id.
 */
package com.cyritro.mouserApplication.system

import androidx.annotation.StringRes

interface ResourceProvider {

    fun getLocalizedString(@StringRes key: Int): String
}
