package com.cyritro.mouserApplication.ui.projectaddpart

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.ui.base.MvpView

/**
 * Adding a part to an existing project or to a new one by name, with a quantity.
 */
interface ProjectAddPartContract {
    interface Presenter {
        fun setPart(part: Part)
        fun loadProjects()
        fun addPartToProject(project: Project, quantity: Int)
        fun createProjectWithPart(projectTitle: String, quantity: Int)
    }

    interface View : MvpView {
        fun showProjects(projects: List<Project>)
        fun showInvalidNameError()
        fun showInvalidQuantityError()
        fun partAddedToProject(projectTitle: String, quantityAdded: String)
    }

    /**
     * Told by the dialog, its target, once the part is in a project.
     */
    interface PartAddedListener {
        fun onPartAddedToProject(projectTitle: String, quantityAdded: String)
    }
}
