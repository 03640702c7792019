/*
 * Shows the current attribute filters as a horizontal strip with a reset button, and hides the
 * whole container while the list is empty. The owner pushes a list in through setAttributes, which
 * copies it into the local list and into the adapter and then updates visibility. Remove taps
 * coming from the adapter and reset taps are passed to the registered AttributeViewListener; they
 * do not change the list here.
 */
package com.cyritro.mouserApplication.ui.attribute

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.ui.categorysearch.attribute.AttributeAdapter
import com.cyritro.mouserApplication.ui.categorysearch.attribute.OnAttributeRemovedListener
import com.cyritro.mouserApplication.ui.common.ItemDecoration

import kotlinx.android.synthetic.main.view_attributes.view.*

import timber.log.Timber

class AttributeView(context: Context, attrs: AttributeSet)
    : RelativeLayout(context, attrs), OnAttributeRemovedListener {

    /**
     * The adapter gets this view as its OnAttributeRemovedListener, so remove taps on each chip
     * come back to onAttributeRemoved.
     */
    private val attributeAdapter: AttributeAdapter = AttributeAdapter(this)
    val attributes = arrayListOf<Attribute>()
    private var attributeViewListener: AttributeViewListener? = null

    init {
        // Inflating first adds the children that the synthetic view properties in
        // setupRecyclerView look up; in the other order those views would not yet exist.
        inflate(context, R.layout.view_attributes, this)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        with(recyclerAttributes) {
            adapter = attributeAdapter
            addItemDecoration(ItemDecoration(startOffset = 0, endOffset = 5))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        buttonResetAttributes.setOnClickListener {
            Timber.d("Attributes Reset Clicked")
            attributeViewListener?.clearAttributes()
        }
    }

    private fun updateVisibility() {
        if (attributes.isEmpty()) {
            layoutAttributeContainer.visibility = View.GONE
        } else {
            layoutAttributeContainer.visibility = View.VISIBLE
            // Posting delays the scroll until the RecyclerView has laid out the new adapter data.
            recyclerAttributes.post {
                recyclerAttributes.smoothScrollToPosition(attributeAdapter.itemCount)
            }
        }
    }

    override fun onAttributeRemoved(attribute: Attribute) {
        Timber.d("Attributes Removed Clicked")
        attributeViewListener?.attributeRemoved(attribute)
    }

    fun setAttributeViewListener(attributeViewListener: AttributeViewListener) {
        this.attributeViewListener = attributeViewListener
    }

    fun setAttributes(attributes: List<Attribute>) {
        this.attributes.clear()
        this.attributes.addAll(attributes)

        // The adapter gets its own copy, so a later clear() on this.attributes cannot change the
        // list the adapter is showing.
        attributeAdapter.setAttributes(ArrayList(this.attributes))

        updateVisibility()
    }

    interface AttributeViewListener {
        fun clearAttributes()
        fun attributeRemoved(attribute: Attribute)
    }
}
