package com.cyritro.mouserApplication.util

import java.text.DateFormat
import java.util.Date

/**
 * Dates as the app shows them, in the device's locale.
 */
object DateHelper {

    private val dateStamp = Regex("""/Date\((-?\d+)([+-]\d{4})?\)/""")

    /**
     * The API writes dates as "/Date(milliseconds since 1970)/", optionally with a zone offset;
     * text in any other form is returned as it is.
     */
    @JvmStatic
    fun convertMouserDateStamp(dateStamp: String?): String? {
        val millis = dateStamp?.let { this.dateStamp.find(it) }?.groupValues?.get(1)?.toLong()
            ?: return dateStamp
        return getLocalisedDate(Date(millis))
    }

    @JvmStatic
    fun getLocalisedDate(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
}
