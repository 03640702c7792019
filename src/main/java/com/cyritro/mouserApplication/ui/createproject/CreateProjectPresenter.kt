/*
 * Validates the title typed in the project dialog, sends an analytics event, writes the change
 * through ProjectsSource and then asks the view to close. setDialogContent must run first. It
 * picks create or rename mode, stores the project that rename needs, and names the screen for
 * analytics and screen recording.
 */
package com.cyritro.mouserApplication.ui.createproject

import com.cyritro.mouserApplication.data.local.projects.ProjectsSource
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import javax.inject.Inject

class CreateProjectPresenter @Inject constructor(
    val projectsSource: ProjectsSource,
    val analyticsHelper: GoogleAnalyticsHelper,
    private val screenRecorder: ScreenRecorder
) : BasePresenter<CreateProjectContract.View>(), CreateProjectContract.Presenter {

    /**
     * Set only when setDialogContent receives a non-null project; renameProject reads its id, so
     * rename must not be reached before that.
     */
    private lateinit var project: Project

    override fun createProject(projectTitle: String) {
        // isBlank also rejects titles made only of whitespace, such as "   ".
        if (projectTitle.isBlank()) {
            mvpView.showInvalidNameError()
        } else {
            analyticsHelper.sendEvent("Projects", "Create Project", projectTitle)
            projectsSource.createProject(projectTitle)
            mvpView.closeCreateProjectDialog()
        }
    }

    override fun renameProject(projectTitle: String) {
        if (projectTitle.isBlank()) {
            mvpView.showInvalidNameError()
        } else {
            analyticsHelper.sendEvent("Projects", "Update Project Name", projectTitle)
            projectsSource.renameProject(project.id, projectTitle)
            mvpView.closeCreateProjectDialog()
        }
    }

    override fun setDialogContent(project: Project?) {
        if (project != null) {
            this.project = project
            mvpView.showRenameProjectLayout(project.title)
            analyticsHelper.sendCustomDimenstions("Update Project Name", "Project")
            screenRecorder.setScreenName("Update Project Name")
        } else {
            analyticsHelper.sendCustomDimenstions("Create Project", "Projects")
            screenRecorder.setScreenName("Project - Add New")
        }
    }
}
