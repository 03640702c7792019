/*
 * Turns a list of Manufacturer items, held in the inherited data, into rows of a RecyclerView. The
 * base adapter calls onCreateCustomViewHolder to inflate each row and give it the click callback,
 * then calls onBindCustomViewHolder to fill that row from data by position. Tapping a row passes
 * its Manufacturer to the callback given at construction.
 */
package com.cyritro.mouserApplication.ui.manufacturer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Manufacturer
import com.cyritro.mouserApplication.ui.base.BaseAdapter

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_manufacturer.*

/**
 * This is the Adapter for the ManufacturerList
 */

class ManufacturerListAdapter(
        val context: Context,
        val manufacturerClick: (Manufacturer) -> Unit
) : BaseAdapter<Manufacturer>() {

    // Built once from the constructor's context and reused for every row that is inflated.
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * ManufacturerListAdapter#onCreateCustomViewHolder
     *
     * Returns the view holder.
     */
    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): ManufacturerViewHolder {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies its layout parameters.
        val view = layoutInflater.inflate(R.layout.item_manufacturer, parent, false)
        return ManufacturerViewHolder(view, manufacturerClick)
    }

    /**
     * ManufacturerListAdapter#onBindCustomViewHolder
     *
     * Binds the items to the view in the list.
     */
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ManufacturerViewHolder).bindManufacturer(data[position])
    }

    /**
     * ManufacturerListAdapter: ViewHolder
     */
    class ManufacturerViewHolder(
            override val containerView: View,
            val manufacturerClick: (Manufacturer) -> Unit
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * ManufacturerViewHolder#bindManufacturer
         *
         * bind the manufacturers
         */
        fun bindManufacturer(manufacturer: Manufacturer) {
            manufacturerCharacterTextView.text = manufacturer.manufacturerName
            // Set again on each bind, so a recycled row reports the manufacturer it now shows, not
            // one it held before.
            containerView.setOnClickListener{
                manufacturerClick.invoke(manufacturer)
            }
        }
    }

}
