/*
 * Binds one Part into the item_part row views and sends taps on the whole row to the partClick
 * callback given by the adapter, hiding the price views when the part has no usable unit price.
 */
package com.cyritro.mouserApplication.ui.parttab

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.extensions.visible
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_part.*

class PartViewHolder(override val containerView: View, val partClick: (Part) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindPart(part: Part) {
        // The listener is set again on every bind so that a recycled row reports the part it is
        // showing now, not the part it was first bound to.
        containerView.setOnClickListener { partClick(part) }

        partItemImageView.loadUrlWithPlaceholder(part.getPartImage())
        partItemPartNumberTextView.text = part.partNumber
        partItemManufacturerNumberTextView.text = part.manufacturerPartNumber
        partItemDescriptionTextView.text = part.getDescription()

        // A null, empty or blank price hides both the value and its title; the else branch must
        // make them visible again, because a recycled row may have been hidden by an earlier bind.
        if (part.unitPrice.isNullOrBlank()) {
            partItemUnitPriceTextView.gone()
            partItemUnitPriceTitleTextView.gone()
        } else {
            partItemUnitPriceTextView.visible()
            partItemUnitPriceTitleTextView.visible()
            partItemUnitPriceTextView.text = part.unitPrice
        }
    }
}
