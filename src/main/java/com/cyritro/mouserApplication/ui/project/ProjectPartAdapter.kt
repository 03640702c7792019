/*
 * Shows the parts of a project as a swipeable list: each row displays a part's image, number,
 * description and quantity, and passes taps back to the screen through the two callbacks given to
 * the constructor. Every row is registered with a single shared ViewBinderHelper configured with
 * setOpenOnlyOne(true), so the swipe state of all rows goes through one object.
 */
package com.cyritro.mouserApplication.ui.project

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.ProjectPart
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import com.cyritro.mouserApplication.ui.common.ViewBinderHelper
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_project_part.*
import kotlinx.android.synthetic.main.item_project_part.view.*

class ProjectPartAdapter(val context: Context,
                         val projectPartClick: (ProjectPart) -> Unit,
                         val swipeOptionClicked: (ProjectPart, Int) -> Unit)
    : BaseAdapter<ProjectPart>() {

    private val layoutInflater = LayoutInflater.from(context)
    // Created once per adapter and handed to every holder on bind, so all rows share the same
    // instance.
    private val viewBinderHelper = ViewBinderHelper().apply {
        setOpenOnlyOne(true)
    }

    // The cast holds because onCreateCustomViewHolder below only ever creates ProjectViewHolder.
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
       (holder as ProjectViewHolder).bindProject(getItemAtPosition(position), viewBinderHelper)
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_project_part, parent, false)
        return ProjectViewHolder(view, projectPartClick, swipeOptionClicked)
    }

    // Implements LayoutContainer so the synthetic view properties used in bindProject are looked
    // up from containerView.
    class ProjectViewHolder(override val containerView: View,
                            val projectClick: (ProjectPart) -> Unit,
                            val swipeOptionClicked: (ProjectPart, Int) -> Unit)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Runs on every bind, so the click listeners are replaced each time a recycled view shows
         * a different part.
         */
        fun bindProject(projectPart: ProjectPart, viewBinderHelper: ViewBinderHelper) {
            projectPartItemImageView.loadUrlWithPlaceholder(projectPart.part.partImage)
            projectPartTitleTextView.text = projectPart.part.partNumber
            projectPartDescriptionTextView.text = projectPart.part.description
            projectPartQuantityTextView.text = projectPart.quantity.toString()
            projectPartLayout.setOnClickListener {
                projectClick(projectPart)
                // Closes all swiped rows after a row tap.
                viewBinderHelper.closeAll()
            }
            projectPartSwipeLayout.setOnClickListener {
                // adapterPosition is read when the click happens, not at bind time, so it reflects
                // the row's current place in the list.
                swipeOptionClicked(projectPart, adapterPosition)
            }
            // The row's swipe layout is registered under the part number as its key.
            viewBinderHelper.bind(itemView.projectPartSwipeRevealLayout, projectPart.part.partNumber)
        }

    }

}
