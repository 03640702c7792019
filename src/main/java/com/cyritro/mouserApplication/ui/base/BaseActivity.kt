/*
 * Runs every activity's base context through LocaleManager.setLocale before attaching it, so
 * subclasses resolve resources through the returned wrapper.
 */
package com.cyritro.mouserApplication.ui.base

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.cyritro.mouserApplication.util.LocaleManager

open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(base: Context) {
        val contextWrapper = LocaleManager.setLocale(base)
        super.attachBaseContext(contextWrapper)
    }
}
