/*
 * Binds Calculator items to RecyclerView rows inflated from item_calculator, each showing a title
 * and an icon taken from resource ids. As a ListAdapter it diffs each submitted list against the
 * previous one. A tap on a row passes that row's current item to the lambda given to the
 * constructor.
 */
package com.cyritro.mouserApplication.ui.calculators

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_calculator.view.*

class CalculatorAdapter(private val onCalculatorClickListener: (Calculator) -> Unit)
    : ListAdapter<Calculator, CalculatorAdapter.CalculatorViewHolder>(CalculatorDiffCallback()) {
    class CalculatorViewHolder(override val containerView: View) :
            RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Both title and icon hold resource ids, so the title is resolved to a string through the
         * row's context before it is shown.
         */
        fun bindCalculator(calculator: Calculator) {
            containerView.calculatorTitleTextView.text = containerView.context.getString(calculator.title)
            containerView.calculatorIconImageView.setImageResource(calculator.icon)
        }
    }

    class CalculatorDiffCallback : DiffUtil.ItemCallback<Calculator>() {
        /**
         * Both checks use equals, so an item that differs in any compared field counts as a
         * removed and inserted item, not as an updated one.
         */
        override fun areItemsTheSame(oldItem: Calculator, newItem: Calculator): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Calculator, newItem: Calculator): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculatorViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_calculator, parent, false)
        val calculatorViewHolder = CalculatorViewHolder(view)
        // The listener is set once per holder, not on every bind. Reading adapterPosition at tap
        // time keeps it pointing at the right item after the holder is rebound to another row.
        calculatorViewHolder.containerView.setOnClickListener {
            onCalculatorClickListener(getItem(calculatorViewHolder.adapterPosition))
        }
        return calculatorViewHolder
    }

    override fun onBindViewHolder(holder: CalculatorViewHolder, position: Int) {
        val calculator = getItem(position)
        holder.bindCalculator(calculator)
    }
}
