/*
 * Generic RecyclerView adapter that keeps its items in a mutable list and passes view-holder
 * creation and binding on to the abstract custom methods that subclasses implement. setContent
 * replaces the list and updateContent appends to it, and both refresh every row.
 * removeItemAtPosition signals a single removal instead.
 */
package com.cyritro.mouserApplication.ui.base

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data: MutableList<T> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            onCreateCustomViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            onBindCustomViewHolder(holder, position)

    abstract fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder

    abstract fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItemAtPosition(position: Int): T {
        // When T is nullable and the stored item is null, !! throws NullPointerException.
        return data[position]!!
    }

    fun removeItemAtPosition(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setContent(data: List<T>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun updateContent(data: List<T>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }
}
