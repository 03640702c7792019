/*
 * Hosts the project list screen and acts as the presenter's view. User actions from the menu, row
 * taps, swipe taps and dialog buttons go to ProjectListingPresenter, which answers through the
 * View methods here. It also listens to the CreateProjectFragment bottom sheet and reloads the
 * list when that sheet reports an update.
 */
package com.cyritro.mouserApplication.ui.projectlisting

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.createproject.CreateProjectFragment
import com.cyritro.mouserApplication.ui.createproject.ProjectUpdatedListener
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.project.ProjectFragment

import javax.inject.Inject

class ProjectListingFragment : BaseFragment(), ProjectListingContract.View, ProjectUpdatedListener {

    @Inject
    lateinit var projectListingPresenter: ProjectListingPresenter

    private lateinit var projectListingAdapter: ProjectAdapter


    /**
     * Order matters. Injection comes first because every later step uses projectListingPresenter.
     * setUpPresenter attaches this view before setUpRecyclerView calls loadProjects, which calls
     * back into the view.
     */
    override fun init() {
        requireActivity().application.let { it as MouserApplication }.component.inject(this)
        setHasOptionsMenu(true)
        setUpToolbar()
        setUpPresenter()
        setUpRecyclerView()
    }

    override fun navigateToProject(project: Project) {
        // Adds the replacement to the back stack, so Back returns to this listing.
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fragment_container, ProjectFragment.newInstance(project.id)).addToBackStack(null).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_project_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        projectListingPresenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_project -> {
                projectListingPresenter.createProject()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onProjectUpdated() {
        // This fragment is registered as the bottom sheet's listener, and a reload replaces the
        // whole list from the source.
        projectListingPresenter.loadProjects()
    }

    override fun onResume() {
        super.onResume()
        // A bottom sheet still shown under the "project" tag gets this fragment as its listener
        // again. The presenter's setUpPresenter, which sets the screen name, is a different method
        // from this fragment's setUpPresenter.
        val fragment = requireFragmentManager().findFragmentByTag("project")
        projectListingPresenter.setUpPresenter()

        if (fragment != null) {
            (fragment as CreateProjectFragment).setProjectUpdatedListener(this)
        }

    }

    override fun removeProject(position: Int) {
        // The position is the index the presenter just removed from its own list, which keeps the
        // two lists in step.
        projectListingAdapter.removeItemAtPosition(position)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_project_listing
    }

    fun setUpPresenter() {
        projectListingPresenter.attachView(this)
    }

    fun setUpRecyclerView() {
        // Row taps go to openProject. Swipe-area taps go to deleteProject with the row position,
        // which starts the confirmation flow.
        projectListingAdapter = ProjectAdapter(requireContext(), projectClick = {
            projectListingPresenter.openProject(it)
        }, swipeOptionClicked = { project, position ->
            projectListingPresenter.deleteProject(project, position)
        })

        requireView().findViewById<RecyclerView>(R.id.projectListingRecyclerView).adapter = projectListingAdapter
        requireView().findViewById<RecyclerView>(R.id.projectListingRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.projectListingRecyclerView).addItemDecoration(VerticalItemDecoration(context))

        // Runs after the adapter is assigned, because the presenter may answer through
        // showProjects, which calls setContent on projectListingAdapter.
        projectListingPresenter.loadProjects()
    }

    fun setUpToolbar() {
        (activity as MainActivity).supportActionBar?.setTitle(getString(R.string.project_listing_title))
    }

    override fun showCreateProjectPopup() {
        val bottomSheet = CreateProjectFragment.newInstance(null)

        bottomSheet.show(requireFragmentManager(), "project")
        // The listener is set on the same instance that was just shown, so the sheet reaches
        // onProjectUpdated.
        bottomSheet.setProjectUpdatedListener(this)
    }

    override fun showDeleteConfirmationDialog(project: Project, position: Int) {
        // Only the positive button deletes, and position is carried unchanged from the swipe tap
        // to confirmProjectDeletion. Closing the dialog with Back calls neither presenter method,
        // because no cancel listener is set.
        AlertDialog.Builder(activity, R.style.MouserDeleteDialogStyle).setTitle(getString(R.string.projects_delete_title)).setMessage(getString(R.string.projects_delete_description)).setCancelable(true).setPositiveButton(getString(R.string.projects_delete_delete_action)) { dialogInterface: DialogInterface, i: Int ->
            projectListingPresenter.confirmProjectDeletion(project, position)
        }.setNegativeButton(getString(R.string.projects_delete_cancel_action)) { dialogInterface: DialogInterface, i: Int ->
            projectListingPresenter.cancelProjectDeletion(project)
            dialogInterface.dismiss()
        }.create().show()
    }

    override fun showEmptyLayout() {
        // Leaves the RecyclerView's visibility unchanged.
        requireView().findViewById<View>(R.id.projectListingEmptyLayout).visible()
        requireView().findViewById<TextView>(R.id.textPlaceholderTitle).text = getString(R.string.project_listing_empty_title)
        requireView().findViewById<TextView>(R.id.textPlaceholderDescription).text = getString(R.string.project_listing_empty_description)

    }

    override fun showProjects(projects: List<Project>) {
        // Reverses the visibility set by showEmptyLayout, so a reload after an empty list brings
        // the rows back.
        requireView().findViewById<RecyclerView>(R.id.projectListingRecyclerView).visible()
        requireView().findViewById<View>(R.id.projectListingEmptyLayout).gone()
        projectListingAdapter.setContent(projects)

    }

}
