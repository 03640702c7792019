/*
 * Pairs the presenter and the view for a dialog that creates a project or renames an existing one;
 * the presenter checks the title and tells the view which layout or error to show.
 */
package com.cyritro.mouserApplication.ui.createproject

import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.ui.base.MvpView

interface CreateProjectContract {
    interface Presenter {
        fun createProject(projectTitle: String)
        fun renameProject(projectTitle: String)
        fun setDialogContent(project: Project?)
    }

    interface View : MvpView {
        fun closeCreateProjectDialog()
        fun showInvalidNameError()
        fun showRenameProjectLayout(projectTitle: String)
        fun showNameTakenError()
    }
}
