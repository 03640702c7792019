package com.cyritro.mouserApplication.ui.common

import android.content.Context
import android.content.res.Resources
import kotlin.math.max

/**
 * Screen measures for sizing grids. A null context falls back to the system's display metrics.
 */
object DeviceDimensionsHelper {

    /** Narrowest column that getColumnsCount allows, in dp. */
    private const val MIN_COLUMN_WIDTH_DP = 120f

    private fun displayMetrics(context: Context?) =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * For example 1dp on a 3x screen gives 3f.
     */
    fun convertDpToPixel(dp: Float, context: Context?): Float = dp * displayMetrics(context).density

    /** Display width in pixels. */
    fun getDisplayWidth(context: Context): Int = displayMetrics(context).widthPixels

    /**
     * As many columns of at least MIN_COLUMN_WIDTH_DP as the display width holds, and at least
     * one: 3 on a 360dp-wide phone, 6 on an 800dp-wide tablet.
     */
    fun getColumnsCount(context: Context?): Int {
        val metrics = displayMetrics(context)
        val widthDp = metrics.widthPixels / metrics.density
        return max(1, (widthDp / MIN_COLUMN_WIDTH_DP).toInt())
    }
}
