/*
 * Shows attribute filter values as rows with a checkbox and a title, and reports each checkbox
 * change to a FilterToggleListener. The adapter inflates item_filter_value for each holder and, on
 * bind, passes the item at that position plus the listener to bindFilterValue. A value whose id is
 * SELECT_ALL_ID is drawn as a "select all" row, with its own label, background and text style.
 * Tapping anywhere on a row flips its checkbox, which reaches the listener through the same
 * checked-change callback.
 */
package com.cyritro.mouserApplication.ui.filtervalues

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.AttributeFilterValue
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_filter_value.view.*

class FilterValueAdapter(private val toggleListener: FilterToggleListener): BaseAdapter<AttributeFilterValue>() {
    companion object {
        /**
         * Id that marks the "select all" row rather than a real attribute value.
         */
        const val SELECT_ALL_ID = -10L
    }

    class FilterValueViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer {
        // Clicking anywhere on the row flips the checkbox.
        class CheckBoxToggleClickListener(val containerView: View): View.OnClickListener {
            override fun onClick(view: View?) {
                containerView.run {
                    filterValueCheckBox.isChecked = !filterValueCheckBox.isChecked
                }
            }

        }

        fun bindFilterValue(attributeFilterValue: AttributeFilterValue, filterToggleListener: FilterToggleListener) {
            containerView.run {
                // Detach the old listener first, so setting the checked state of a recycled row
                // does not report a toggle for this value or the one bound before it.
                filterValueCheckBox.setOnCheckedChangeListener(null)
                filterValueTitleTextView.text = if (attributeFilterValue.id == SELECT_ALL_ID) {
                    containerView.context.getString(R.string.filter_values_select_all)
                } else {
                    attributeFilterValue.name
                }
                filterValueCheckBox.isChecked = attributeFilterValue.selected
                filterValueCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    filterToggleListener.filterToggled(attributeFilterValue, isChecked)
                }

                if (attributeFilterValue.id != SELECT_ALL_ID) {
                    containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.item_background))
                } else {
                    containerView.setBackgroundColor(Color.parseColor("#f3f3f3"))
                }

                // The "select all" row always gets FilterSelectAllStyle, even when selected; only
                // ordinary values switch between selected and unselected styles.
                if (attributeFilterValue.selected && attributeFilterValue.id != SELECT_ALL_ID) {
                    filterValueTitleTextView.setTextAppearance(context, R.style.FilterSelectedStyle)
                } else {
                    filterValueTitleTextView.setTextAppearance(context, if (attributeFilterValue.id == SELECT_ALL_ID) {
                        R.style.FilterSelectAllStyle
                    } else {
                        R.style.FilterUnSelectedStyle
                    })
                }

                // A row tap only flips the checkbox; the listener set above then calls
                // filterToggled with the new state.
                containerView.setOnClickListener(CheckBoxToggleClickListener(containerView))
            }
        }
    }

    // Assumes every holder came from onCreateCustomViewHolder, so the cast to
    // FilterValueViewHolder holds.
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as FilterValueViewHolder).bindFilterValue(getItemAtPosition(position), toggleListener)
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): FilterValueViewHolder {
        return FilterValueViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_value, parent, false))
    }
}
