/*
 * Defines the option lists that feed the resistor spinners as shared companion lists of
 * ResistorValue: band counts, digit colors, multipliers, tolerances and ppm figures. Every list
 * except the band counts begins with a placeholder row whose value is empty and whose color is
 * null. A cleared field therefore maps to position 0, and that row is never reported as a color
 * pick.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor

import com.cyritro.mouserApplication.R

class ResistorUtils {

    companion object {
        /**
         * Values "4", "5" and "6" are the strings the view model parses into the band count; no
         * entry carries a color.
         */
        val numberOfBandsValues = mutableListOf(
                ResistorValue(R.string.resistor_four_band, "4", null),
                ResistorValue(R.string.resistor_five_band, "5", null),
                ResistorValue(R.string.resistor_six_band, "6", null)
        )

        /**
         * Because of the placeholder, each digit color sits one past its digit; for example, red
         * "2" is at position 3 and white "9" at position 10.
         */
        val bandsValues = mutableListOf(
                ResistorValue(R.string.resistor_select_color_option, "", null),
                ResistorValue(R.string.resistor_band_black, "0", R.color.resistor_band_black),
                ResistorValue(R.string.resistor_band_brown, "1", R.color.resistor_band_brown),
                ResistorValue(R.string.resistor_band_red, "2", R.color.resistor_band_red),
                ResistorValue(R.string.resistor_band_orange, "3", R.color.resistor_band_orange),
                ResistorValue(R.string.resistor_band_yellow, "4", R.color.resistor_band_yellow),
                ResistorValue(R.string.resistor_band_green, "5", R.color.resistor_band_green),
                ResistorValue(R.string.resistor_band_blue, "6", R.color.resistor_band_blue),
                ResistorValue(R.string.resistor_band_violet, "7", R.color.resistor_band_violet),
                ResistorValue(R.string.resistor_band_grey, "8", R.color.resistor_band_grey),
                ResistorValue(R.string.resistor_band_white, "9", R.color.resistor_band_white)
        )

        /**
         * Factors rise tenfold per row from silver 0.01 to violet 10000000, so black, the factor
         * 1, sits at position 3.
         */
        val multiplierValues = mutableListOf(
                ResistorValue(R.string.resistor_select_color_option, "", null),
                ResistorValue(R.string.resistor_multiplier_band_silver, "0.01", R.color.resistor_band_silver),
                ResistorValue(R.string.resistor_multiplier_band_gold, "0.1", R.color.resistor_band_gold),
                ResistorValue(R.string.resistor_multiplier_band_black, "1", R.color.resistor_band_black),
                ResistorValue(R.string.resistor_multiplier_band_brown, "10", R.color.resistor_band_brown),
                ResistorValue(R.string.resistor_multiplier_band_red, "100", R.color.resistor_band_red),
                ResistorValue(R.string.resistor_multiplier_band_orange, "1000", R.color.resistor_band_orange),
                ResistorValue(R.string.resistor_multiplier_band_yellow, "10000", R.color.resistor_band_yellow),
                ResistorValue(R.string.resistor_multiplier_band_green, "100000", R.color.resistor_band_green),
                ResistorValue(R.string.resistor_multiplier_band_blue, "1000000", R.color.resistor_band_blue),
                ResistorValue(R.string.resistor_multiplier_band_violet, "10000000", R.color.resistor_band_violet)
        )

        /**
         * Entries follow this display order rather than numeric order; for example, brown "1"
         * comes after gold "5" and before red "2".
         */
        val toleranceValues = mutableListOf(
                ResistorValue(R.string.resistor_select_color_option, "", null),
                ResistorValue(R.string.resistor_tolerance_band_silver, "10", R.color.resistor_band_silver),
                ResistorValue(R.string.resistor_tolerance_band_gold, "5", R.color.resistor_band_gold),
                ResistorValue(R.string.resistor_tolerance_band_brown, "1", R.color.resistor_band_brown),
                ResistorValue(R.string.resistor_tolerance_band_red, "2", R.color.resistor_band_red),
                ResistorValue(R.string.resistor_tolerance_band_green, "0.5", R.color.resistor_band_green),
                ResistorValue(R.string.resistor_tolerance_band_blue, "0.25", R.color.resistor_band_blue),
                ResistorValue(R.string.resistor_tolerance_band_violet, "0.1", R.color.resistor_band_violet)
        )

        /**
         * Four ppm colors follow the placeholder, listed as 100, 50, 15 and 25; a spinner's
         * position follows this order, not numeric order.
         */
        val ppmValues = mutableListOf(
                ResistorValue(R.string.resistor_select_color_option, "", null),
                ResistorValue(R.string.resistor_ppm_band_brown, "100", R.color.resistor_band_brown),
                ResistorValue(R.string.resistor_ppm_band_red, "50", R.color.resistor_band_red),
                ResistorValue(R.string.resistor_ppm_band_orange, "15", R.color.resistor_band_orange),
                ResistorValue(R.string.resistor_ppm_band_yellow, "25", R.color.resistor_band_yellow)
        )
    }
}
