/*
 * Lists Part items in a RecyclerView through BaseAdapter: one hook inflates item_part into a
 * PartViewHolder that carries the partClick callback, and the other binds the Part at each
 * position.
 */
package com.cyritro.mouserApplication.ui.parttab

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.ui.base.BaseAdapter

class PartAdapter(val context: Context, val partClick: (Part) -> Unit) : BaseAdapter<Part>() {

	private val layoutInflater = LayoutInflater.from(context)

	override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Passing false lets parent supply layout params but leaves attaching the row to the
		// RecyclerView.
		val view = layoutInflater.inflate(
				R.layout.item_part,
				parent,
				false)

		return PartViewHolder(view, partClick)
	}

	override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
		(holder as PartViewHolder).bindPart(data[position])
	}
}
