/*
 * Shows manufacturer logos in a grid of square cells sized to fill the screen width, built on
 * BaseAdapter, which holds the item list. The adapter inflates item_popular_manufacturer rows into
 * ManufacturerViewHolder. On each bind the holder loads the logo, routes clicks to the
 * manufacturerClick callback and resizes its cell from the display width and column count given by
 * DeviceDimensionsHelper.
 */
package com.cyritro.mouserApplication.ui.popularmanufacturer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import com.cyritro.mouserApplication.ui.common.DeviceDimensionsHelper
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_popular_manufacturer.*
import kotlin.math.floor

class PopularManufacturerAdapter(
        val context: Context,
        val manufacturerClick: (Manufacturer) -> Unit
) : BaseAdapter<Manufacturer>() {

    /**
     * Built once from the context passed in and reused for every row inflation.
     */
    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): ManufacturerViewHolder {
        val view = layoutInflater.inflate(R.layout.item_popular_manufacturer, parent, false)
        return ManufacturerViewHolder(view, manufacturerClick)
    }

    /**
     * The cast holds only while every holder comes from onCreateCustomViewHolder above; the
     * position is resolved through BaseAdapter's item list.
     */
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ManufacturerViewHolder).bindManufacturer(getItemAtPosition(position))
    }

    class ManufacturerViewHolder(override val containerView: View, val manufacturerClick: (Manufacturer) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bindManufacturer(manufacturer: Manufacturer) {
            popularManufacturerImageView.loadUrlWithPlaceholder(manufacturer.getImage())
            containerView.setOnClickListener { manufacturerClick(manufacturer) }

            // The same computed width is used for both dimensions, so each cell is square.
            containerView.layoutParams = RelativeLayout.LayoutParams(calculateItemWidth(), calculateItemWidth())
        }


        // Display width minus the 1dp gaps between columns, split evenly across the columns
        fun calculateItemWidth() : Int {
            val columnGapPx = DeviceDimensionsHelper.convertDpToPixel(1F, itemView.context)
            // For example, a 1080px display with 3 columns and a 3px gap gives (1080 - 3 * 2) / 3
            // = 358px; flooring keeps the cells plus gaps within the display width.
            return floor((DeviceDimensionsHelper.getDisplayWidth(itemView.context) - (columnGapPx * (DeviceDimensionsHelper.getColumnsCount(itemView.context) - 1))).toDouble() / DeviceDimensionsHelper.getColumnsCount(itemView.context)).toInt()
        }

    }
}
