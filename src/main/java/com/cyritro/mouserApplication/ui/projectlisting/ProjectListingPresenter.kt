/*
 * Keeps the user's projects in memory, loaded from ProjectsSource, and tells the attached view
 * what to show. Deleting takes two steps: deleteProject asks the view to confirm, and
 * confirmProjectDeletion does the work. Both answers send analytics events.
 */
package com.cyritro.mouserApplication.ui.projectlisting

import com.cyritro.mouserApplication.data.local.projects.ProjectsSource
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper

import javax.inject.Inject

class ProjectListingPresenter @Inject constructor(val projectsSource: ProjectsSource, val analyticsHelper: GoogleAnalyticsHelper, val screenRecorder: ScreenRecorder) : BasePresenter<ProjectListingContract.View>(), ProjectListingContract.Presenter {

    init {
        analyticsHelper.sendCustomDimenstions("Projects", "Projects")
    }

    private val projects: MutableList<Project> = mutableListOf()

    override fun cancelProjectDeletion(project: Project) {
        analyticsHelper.sendEvent("Projects", "Delete Project Swipe", "No " + project.title + " : " + project.parts.size)
    }

    override fun confirmProjectDeletion(project: Project, position: Int) {
        // The label joins the answer, title and part count, for example "Yes Robot : 4" for a
        // project titled Robot with 4 parts.
        analyticsHelper.sendEvent("Projects", "Delete Project Swipe", "Yes " + project.title + " : " + project.parts.size)
        // Deletes from the source first, then removes the same index here and in the view.
        // position comes from an adapter row, so it indexes this list only while both hold the
        // same projects in the same order.
        projectsSource.deleteProject(project.id)
        projects.removeAt(position)
        mvpView.removeProject(position)

        // For example, deleting the only remaining project switches to the empty layout.
        if (projects.isEmpty()) {
            mvpView.showEmptyLayout()
        }
    }

    override fun createProject() {
        mvpView.showCreateProjectPopup()
    }

    override fun deleteProject(project: Project, position: Int) {
        mvpView.showDeleteConfirmationDialog(project, position)
    }

    override fun loadProjects() {
        // Clearing first means repeated loads, such as those from onProjectUpdated, replace the
        // list rather than add to it.
        projects.apply {
            clear()
            addAll(projectsSource.loadAllUserProjects())
        }

        if (projects.isEmpty()) {
            mvpView.showEmptyLayout()
        } else {
            mvpView.showProjects(projects)
        }
    }

    override fun openProject(project: Project) {
        mvpView.navigateToProject(project)
    }

    override fun setUpPresenter() {
        // The fragment calls this on every onResume, separately from attachView.
        screenRecorder.setScreenName("Projects")
    }

}
