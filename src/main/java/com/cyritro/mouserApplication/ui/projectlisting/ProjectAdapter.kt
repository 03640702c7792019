/*
 * Shows Project items as RecyclerView rows built from item_project. Each row is a swipe-reveal
 * layout: tapping the front area opens the project, and tapping the revealed area asks to delete
 * it. The fragment's two callbacks pass through the adapter into every view holder. One
 * ViewBinderHelper, configured with setOpenOnlyOne(true), is shared by all rows, and each bind
 * registers that row's SwipeRevealLayout with it.
 */
package com.cyritro.mouserApplication.ui.projectlisting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import com.cyritro.mouserApplication.ui.common.SwipeRevealLayout
import com.cyritro.mouserApplication.ui.common.ViewBinderHelper
import com.cyritro.mouserApplication.util.DateHelper

import java.util.Date

import kotlinx.android.extensions.LayoutContainer

class ProjectAdapter(val context: Context, val projectClick: (Project) -> Unit, val swipeOptionClicked: (Project, Int) -> Unit) : BaseAdapter<Project>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    private val viewBinderHelper = ViewBinderHelper().apply {
        setOpenOnlyOne(true)
    }

    /**
     * The cast holds because onCreateCustomViewHolder is the only place that creates holders, and
     * it always returns a ProjectViewHolder.
     */
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ProjectViewHolder).bindProject(getItemAtPosition(position), viewBinderHelper)
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_project, parent, false)
        return ProjectViewHolder(view, projectClick, swipeOptionClicked)
    }

    class ProjectViewHolder(override val containerView: View, val projectClick: (Project) -> Unit, val swipeOptionClicked: (Project, Int) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {


        /**
         * Listeners are set again on every bind, so a recycled row calls back with the project it
         * now shows rather than an earlier one.
         */
        fun bindProject(project: Project, viewBinderHelper: ViewBinderHelper) {
            containerView.findViewById<FrameLayout>(R.id.projectSwipeLayout).setOnClickListener {
                // adapterPosition is read when the row is tapped, not when it is bound.
                swipeOptionClicked.invoke(project, adapterPosition)
            }

            val projectLastUpdatedTextView = containerView.findViewById<TextView>(R.id.projectLastUpdatedTextView)
            // Date(Long) reads lastUpdated as milliseconds since the epoch, and the localised date
            // fills project_updated_text.
            projectLastUpdatedTextView.text = containerView.context.getString(R.string.project_updated_text, DateHelper.getLocalisedDate(Date(project.lastUpdated)))

            val projectTitleTextView = containerView.findViewById<TextView>(R.id.projectTitleTextView)
            projectTitleTextView.text = project.title

            val projectPartCountTextView = containerView.findViewById<TextView>(R.id.projectPartCountTextView)
            // Shows only the number, so a project with 3 parts displays "3".
            projectPartCountTextView.text = project.parts.size.toString()

            containerView.findViewById<FrameLayout>(R.id.projectLayout).setOnClickListener {
                projectClick.invoke(project)
                // The callback runs first, then closeAll is called on the helper that every bound
                // row was registered with.
                viewBinderHelper.closeAll()
            }

            // itemView and containerView are the same view here, because containerView is passed
            // to the ViewHolder constructor; the project title goes to the helper together with
            // the layout.
            viewBinderHelper.bind(itemView.findViewById<SwipeRevealLayout>(R.id.projectSwipeRevealLayout), project.title)
        }
    }
}
