/*
 * Resolves localized strings through an injected Android Context, so callers need only a resource
 * id, not a Context.
 */
package com.cyritro.mouserApplication.system

import android.content.Context

import androidx.annotation.StringRes

import javax.inject.Inject

class ResourceProviderImpl @Inject constructor(private val context: Context) : ResourceProvider {

    override fun getLocalizedString(@StringRes key: Int): String {
        return context.getString(key)
    }
}
