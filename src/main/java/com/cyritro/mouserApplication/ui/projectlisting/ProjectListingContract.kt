/*
 * Defines the contract between the project listing screen and its presenter. The view methods
 * render lists, navigate and confirm deletes; the presenter methods react to user actions.
 */
package com.cyritro.mouserApplication.ui.projectlisting

import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.ui.base.MvpView

interface ProjectListingContract {

    interface View : MvpView {
        fun showProjects(projects: List<Project>)
        fun showEmptyLayout()
        fun navigateToProject(project: Project)
        fun showCreateProjectPopup()
        fun showDeleteConfirmationDialog(project: Project, position: Int)
        fun removeProject(position: Int)
    }

    interface Presenter {
        fun loadProjects()
        fun openProject(project: Project)
        fun createProject()
        fun deleteProject(project: Project, position: Int)
        /**
         * Receives the same position that deleteProject passed to showDeleteConfirmationDialog.
         */
        fun confirmProjectDeletion(project: Project, position: Int)
        fun cancelProjectDeletion(project: Project)
        fun setUpPresenter()
    }
}
