/*
 * Shows a part's Specification items in a RecyclerView, one row each with name and value. The
 * image appears only for rows with one particular code. BaseAdapter holds the items, and the view
 * holder finds its views through LayoutContainer's synthetic properties on containerView.
 */
package com.cyritro.mouserApplication.ui.specification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Specification
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseAdapter

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_specification.*

class SpecificationAdapter(val context: Context) : BaseAdapter<Specification>() {

    // Created once from the adapter's context and reused for every row.
    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.item_specification, parent, false)
        return SpecificationViewHolder(view)
    }

    // The cast relies on onCreateCustomViewHolder returning only SpecificationViewHolder.
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as SpecificationViewHolder).bindSpecification(getItemAtPosition(position))
    }

    class SpecificationViewHolder(
            override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bindSpecification(specification: Specification) {
            specificationTitleTextView.text = specification.name
            specificationContentTextView.text = specification.value
            // Both branches set visibility. Holders are recycled, so a reused row would otherwise
            // keep an icon from an earlier item.
            if (specification.code == "Rohs_Mouser") {
                specificationImageView.visible()
                specificationImageView.setImageResource(R.drawable.ic_rohs)
            } else {
                specificationImageView.gone()
            }
        }
    }
}
