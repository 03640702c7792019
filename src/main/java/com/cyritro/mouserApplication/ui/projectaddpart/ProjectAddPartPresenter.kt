/*
 * Checks and stores one part into a project for the add-part dialog. setPart must run first,
 * because both add methods read the part it keeps. loadProjects and the add methods call the view,
 * so the view has to be attached before them. A valid add writes through ProjectsSource, then
 * reports the title and the quantity as text.
 */
package com.cyritro.mouserApplication.ui.projectaddpart

import com.cyritro.mouserApplication.data.local.projects.ProjectsSource
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import javax.inject.Inject

class ProjectAddPartPresenter @Inject constructor(
    val projectsSource: ProjectsSource,
    private val screenRecorder: ScreenRecorder,
    val analyticsHelper: GoogleAnalyticsHelper
) : BasePresenter<ProjectAddPartContract.View>(), ProjectAddPartContract.Presenter {

    /**
     * Set by setPart; adding reads it, so setPart has to come first.
     */
    private lateinit var part: Part

    /**
     * Besides keeping the part, it logs the part number and names the screen for recording.
     */
    override fun setPart(part: Part) {
        this.part = part
        analyticsHelper.sendCustomDimenstions("Add Part to Project", "Projects", part.partNumber)
        screenRecorder.setScreenName("Project - Add Part")
    }

    override fun loadProjects() {
        mvpView.showProjects(projectsSource.loadAllUserProjects())
    }

    /**
     * A quantity of 0 or less shows the error and writes nothing; a quantity of 3 adds the part
     * and reports "3".
     */
    override fun addPartToProject(project: Project, quantity: Int) {
        if (quantity <= 0) {
            mvpView.showInvalidQuantityError()
        } else {
            analyticsHelper.sendEvent("Projects", "Add Part to Project", "${part.partNumber} - ${project.title}")
            projectsSource.addProjectPart(project.id, part, quantity)
            mvpView.partAddedToProject(project.title, quantity.toString())
        }
    }

    /**
     * A blank title keeps the dialog open with an error, as when a project is created on its own.
     */
    override fun createProjectWithPart(projectTitle: String, quantity: Int) {
        // The name is checked first, so a blank title with quantity 0 shows only the name error.
        if (projectTitle.isBlank()) {
            mvpView.showInvalidNameError()
        } else if (quantity <= 0) {
            mvpView.showInvalidQuantityError()
        } else {
            analyticsHelper.sendEvent("Projects", "Create Project", projectTitle)
            projectsSource.createProjectWithPart(projectTitle, part, quantity)
            mvpView.partAddedToProject(projectTitle, quantity.toString())
        }
    }
}
