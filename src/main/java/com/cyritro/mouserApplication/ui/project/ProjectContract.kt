/*
 * Declares the two sides of a model-view-presenter pairing for a project screen: View collects
 * display, dialog and navigation calls, and Presenter collects the user actions the screen
 * forwards. Several presenter methods come as confirm and cancel pairs that sit beside dialogs the
 * view can show.
 */
package com.cyritro.mouserApplication.ui.project

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.data.model.ProjectPart
import com.cyritro.mouserApplication.ui.base.MvpView

interface ProjectContract {

    /**
     * Extends MvpView, so any requirements of MvpView also apply to every implementation of this
     * view.
     */
    interface View : MvpView {

        fun showProjectTitle(projectTitle: String)

        fun showProjectParts(projectParts: List<ProjectPart>)

        fun navigateToPart(part: Part)

        fun showRenameProjectDialog(project: Project)

        /**
         * Identifies the part only by index, so callers must keep that index aligned with the list
         * the view displays.
         */
        fun removePartFromProject(position: Int)

        fun navigateToProjectList()

        fun showProjectDeletionDialog()

        fun showEmptyProjectDeletionDialog()

        fun showOrderConfirmationDialog()

        fun showProjectOrderedDialog()

        fun navigateToCartPage()

        fun showProjectOrderedErrorDialog()

        fun showOrderingDisabledDialog()

        fun showLoading()

        fun hideLoading()

        fun showNoProjectPartsLayout()

        fun showMergeConfirmationDialog()


    }

    interface Presenter {

        fun loadProject(projectId: Int)

        fun partClicked(part: Part)

        /**
         * Takes both the part and its list position; the position matches the Int that
         * removePartFromProject expects.
         */
        fun deletePart(projectPart: ProjectPart, position: Int)

        fun renameProject()

        fun toggleProjectOptions(menuOpened: Boolean)

        fun deleteProject()

        fun cancelProjectDeletion()

        fun confirmProjectDeletion()

        fun cancelEmptyProjectDeletion()

        fun confirmEmptyProjectDeletion()

        fun orderProject()

        fun confirmOrder()

        fun cancelOrder()

        fun confirmProjectOrdered()

        fun cancelProjectOrdered()

        fun cancelMerge()

        /**
         * Merge has only confirm and cancel here, and no presenter method starts it, unlike
         * deletion and ordering.
         */
        fun confirmMerge()
    }
}
