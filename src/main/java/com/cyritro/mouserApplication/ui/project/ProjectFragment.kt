/*
 * Shows one project's parts and passes user actions (menu items, part clicks, part deletions,
 * dialog buttons) to the presenter. The presenter answers by calling this view's methods to show
 * dialogs, loading state, parts, the title or a navigation. init injects the presenter, attaches
 * the view, then builds the adapter and loads the project by the id that newInstance stored in the
 * arguments. The options menu depends on the adapter's item count, so every change to the list
 * calls invalidateOptionsMenu. A menu-visibility listener is added to the activity's action bar
 * when the title is shown and removed in onDestroyView, where the presenter is also detached.
 */
package com.cyritro.mouserApplication.ui.project

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.data.model.ProjectPart
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.createproject.CreateProjectFragment
import com.cyritro.mouserApplication.ui.createproject.ProjectUpdatedListener
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.main.MouserTab
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment
import kotlinx.android.synthetic.main.fragment_project.*
import javax.inject.Inject

class ProjectFragment : BaseFragment(), ProjectContract.View, ProjectUpdatedListener {
    /**
     * Injected in init before setUpPresenter reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var projectPresenter: ProjectPresenter
    /**
     * Assigned in setUpRecyclerView; onPrepareOptionsMenu reads it, so it must exist before the
     * menu is prepared.
     */
    lateinit var projectPartsAdapter: ProjectPartAdapter
    /**
     * Kept in a field so that the same instance can be removed and added again; it passes the
     * menu's shown or hidden flag to the presenter.
     */
    private val menuVisibilityListener =
        ActionBar.OnMenuVisibilityListener { projectPresenter.toggleProjectOptions(it) }

    override fun getLayoutResId(): Int = R.layout.fragment_project

    /**
     * Injection must come before attaching the presenter, and attaching must come before
     * setUpRecyclerView, which already asks the presenter to load the project.
     */
    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        setHasOptionsMenu(true)
        setUpPresenter()
        setUpRecyclerView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_project, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? MainActivity)?.supportActionBar?.removeOnMenuVisibilityListener(menuVisibilityListener)
        // Detached after the view is gone so that the presenter stops calling back into it.
        projectPresenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each menu id maps to one presenter action; the presenter decides which dialog follows.
        when (item.itemId) {
            R.id.action_order_project -> projectPresenter.orderProject()
            R.id.action_delete_project -> projectPresenter.deleteProject()
            R.id.action_rename_project -> projectPresenter.renameProject()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the order item for an empty project, e.g. itemCount 0 gives false; the calls to
        // invalidateOptionsMenu rerun this check.
        menu.findItem(R.id.action_order_project)?.isVisible = projectPartsAdapter.itemCount != 0
        super.onPrepareOptionsMenu(menu)
    }

    override fun onProjectUpdated() {
        // Reloads with the same id from the arguments; without arguments nothing is reloaded.
        arguments?.let { projectPresenter.loadProject(it.getInt(BUNDLE_PROJECT_ID)) }
    }

    override fun onResume() {
        super.onResume()
        // Finds a rename dialog shown under the tag "project" and points its update listener back
        // at this fragment instance.
        val projectDialog = parentFragmentManager
            .findFragmentByTag("project")
        if (projectDialog != null) {
            // Casts without a check, so another fragment using the tag "project" would throw
            // ClassCastException here.
            val createProjectFragment = projectDialog as CreateProjectFragment
            createProjectFragment.setProjectUpdatedListener(this)
        }
    }

    override fun removePartFromProject(position: Int) {
        // Refreshes the menu after removing the row, so removing the last part hides the order
        // item.
        projectPartsAdapter.removeItemAtPosition(position)
        requireActivity().invalidateOptionsMenu()
    }

    override fun showEmptyProjectDeletionDialog() {
        showConfirmationDialog(
            R.string.project_delete_empty_project_title,
            R.string.project_delete_empty_project_description,
            R.string.project_delete_delete_action,
            { projectPresenter.confirmEmptyProjectDeletion() },
            R.string.project_delete_cancel_action,
            { projectPresenter.cancelEmptyProjectDeletion() }
        )
    }

    override fun showLoading() {
        // Dims the list to half opacity while the progress bar shows; hideLoading restores full
        // opacity.
        projectRecyclerView.alpha = LOADING_ITEM_OPACITY
        projectProgressBar.visible()
    }

    override fun hideLoading() {
        projectRecyclerView.alpha = 1f
        projectProgressBar.gone()
    }

    override fun showMergeConfirmationDialog() {
        // The cancel label reuses the order dialog's string.
        showConfirmationDialog(
            R.string.project_merge_title,
            R.string.project_merge_description,
            R.string.project_merge_ok_action,
            { projectPresenter.confirmMerge() },
            R.string.project_order_cancel_action,
            { projectPresenter.cancelMerge() }
        )
    }

    override fun showNoProjectPartsLayout() {
        // showProjectParts hides this placeholder again.
        projectEmptyLayout.visible()
        textPlaceholderTitle.text = getString(R.string.project_empty_title)
        textPlaceholderDescription.text = getString(R.string.project_empty_description)
    }

    override fun showOrderConfirmationDialog() {
        showConfirmationDialog(
            R.string.project_order_title,
            R.string.project_order_description,
            R.string.project_order_ok_action,
            { projectPresenter.confirmOrder() },
            R.string.project_order_cancel_action,
            { projectPresenter.cancelOrder() }
        )
    }

    override fun showOrderingDisabledDialog() {
        // The only button just dismisses the dialog, and the presenter is not told about the
        // click.
        AlertDialog.Builder(activity, R.style.MouserDialogStyle)
            .setTitle(getString(R.string.part_tab_purchasing_disabled_title))
            .setMessage(getString(R.string.part_tab_purchasing_disabled_description))
            .setPositiveButton(
                getString(R.string.part_tab_purchasing_disabled_ok_action),
                DismissClickListener
            ).create().show()
    }

    override fun showProjectDeletionDialog() {
        showConfirmationDialog(
            R.string.project_delete_title,
            R.string.project_delete_description,
            R.string.project_delete_delete_action,
            { projectPresenter.confirmProjectDeletion() },
            R.string.project_delete_cancel_action,
            { projectPresenter.cancelProjectDeletion() }
        )
    }

    override fun showProjectOrderedDialog() {
        showConfirmationDialog(
            R.string.project_ordered_title,
            R.string.project_ordered_description,
            R.string.project_ordered_ok_action,
            { projectPresenter.confirmProjectOrdered() },
            R.string.project_order_cancel_action,
            { projectPresenter.cancelProjectOrdered() }
        )
    }

    override fun showProjectOrderedErrorDialog() {
        // Builder.show() creates and shows the dialog in one call; its button only dismisses it.
        AlertDialog.Builder(activity, R.style.MouserDialogStyle)
            .setTitle(getString(R.string.project_order_error_title))
            .setMessage(getString(R.string.project_order_error_description))
            .setPositiveButton(
                getString(R.string.project_order_error_ok_action),
                DismissErrorListener
            ).show()
    }

    override fun showProjectParts(projectParts: List<ProjectPart>) {
        projectEmptyLayout.gone()
        // Replaces the adapter content, and the menu refresh then updates the order item's
        // visibility for the new count.
        projectPartsAdapter.setContent(projectParts)
        requireActivity().invalidateOptionsMenu()
    }

    override fun showProjectTitle(projectTitle: String) {
        (activity as MainActivity).supportActionBar?.title = projectTitle
        (activity as MainActivity).supportActionBar?.removeOnMenuVisibilityListener(menuVisibilityListener)
        (activity as MainActivity).supportActionBar?.addOnMenuVisibilityListener(menuVisibilityListener)
    }

    override fun showRenameProjectDialog(project: Project) {
        val createProjectFragment = CreateProjectFragment.newInstance(project)
        createProjectFragment.setProjectUpdatedListener(this)
        // The tag "project" must match the lookup in onResume.
        createProjectFragment.show(parentFragmentManager, "project")
    }

    override fun navigateToCartPage() {
        (activity as MainActivity).setCurrentBottomBarItem(MouserTab.CART)
    }

    override fun navigateToPart(part: Part) {
        // Passes an empty string and isFromProject = true to the part screen.
        loadFragment(PartTabFragment.newInstance(part, "", isFromProject = true))
    }

    override fun navigateToProjectList() {
        // Pops this screen off the parent manager's back stack, back to the entry below it.
        parentFragmentManager.popBackStack()
    }

    fun loadFragment(fragment: Fragment) {
        // Uses the activity's fragment manager and adds the change to the back stack, so pressing
        // back returns to this project.
        this.requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun setUpPresenter() {
        projectPresenter.attachView(this)
    }

    fun setUpRecyclerView() {
        // The first lambda forwards the clicked row's part; the second forwards the project part
        // together with its adapter position.
        projectPartsAdapter = ProjectPartAdapter(requireContext(), {
            projectPresenter.partClicked(it.part)
        }, { projectPart, position ->
            projectPresenter.deletePart(projectPart, position)
        })
        projectRecyclerView.adapter = projectPartsAdapter
        projectRecyclerView.layoutManager = LinearLayoutManager(activity)
        projectRecyclerView.addItemDecoration(VerticalItemDecoration(context))
        // Initial load; the presenter answers with showProjectTitle and showProjectParts or the
        // empty layout.
        arguments?.let { projectPresenter.loadProject(it.getInt(BUNDLE_PROJECT_ID)) }
    }

    /**
     * Builds every two-button confirmation; each button runs its presenter callback and then
     * dismisses the dialog.
     */
    fun showConfirmationDialog(
        title: Int,
        message: Int,
        positiveText: Int,
        positiveClick: () -> Unit,
        negativeText: Int,
        negativeClick: () -> Unit
    ) {
        AlertDialog.Builder(activity, R.style.MouserDeleteDialogStyle)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, PositiveClickListener(positiveClick))
            .setNegativeButton(negativeText, NegativeClickListener(negativeClick))
            .show()
    }

    companion object {
        /**
         * Bundle key written by newInstance and read when the project is loaded or reloaded.
         */
        const val BUNDLE_PROJECT_ID = "BUNDLE_PROJECT_ID"
        private const val LOADING_ITEM_OPACITY = 0.5f

        /**
         * Stores the id in the fragment arguments, which Android keeps when the fragment is
         * recreated.
         */
        fun newInstance(projectId: Int): ProjectFragment {
            val projectFragment = ProjectFragment()

            val projectIdBundle = Bundle()
            projectIdBundle.putInt(BUNDLE_PROJECT_ID, projectId)
            projectFragment.arguments = projectIdBundle

            return projectFragment
        }
    }
}
