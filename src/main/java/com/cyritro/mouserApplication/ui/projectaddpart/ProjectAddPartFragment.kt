/*
 * Shows a dialog that puts one part, read from the fragment arguments, into a project. onCreate
 * injects the presenter. onCreateDialog then wires the stepper, the project list and the create
 * button to it, attaches itself as the view and asks for the projects. The presenter answers
 * through the View methods: a list for the adapter, an error on the name or quantity field, or
 * success, which reports to the target fragment and dismisses. onDestroyView detaches the view
 * again.
 */
package com.cyritro.mouserApplication.ui.projectaddpart

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.ui.base.BaseAdapter
import com.cyritro.mouserApplication.ui.common.StepperView
import javax.inject.Inject

/**
 * Dialog that adds a part, with the stepper's quantity, to a tapped project or to a new project
 * named in the field. Its target fragment is told through ProjectAddPartContract.PartAddedListener.
 */
class ProjectAddPartFragment : DialogFragment(), ProjectAddPartContract.View {

    /**
     * Filled by the inject call in onCreate, which runs before onCreateDialog first reads it.
     */
    @Inject
    lateinit var projectAddPartPresenter: ProjectAddPartPresenter

    private lateinit var projectNameEditText: EditText
    private lateinit var quantityStepper: StepperView
    private lateinit var projectAdapter: ProjectAddPartAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as MouserApplication).component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws unless the fragment came from newInstance, because both the arguments bundle and
        // the part in it are required.
        val part = requireArguments().getParcelable<Part>(BUNDLE_PART)!!

        // Inflated without a parent because the AlertDialog below supplies the container, so the
        // lint warning about that is suppressed.
        @SuppressLint("InflateParams") val dialogView: View =
            requireActivity().layoutInflater.inflate(R.layout.dialog_project_add_part, null)

        projectNameEditText = dialogView.findViewById(R.id.projectAddPartNameEditText)
        // For example, an order minimum of 0 or -5 starts the stepper at 1, and a minimum of 25
        // starts it at 25.
        quantityStepper = dialogView.findViewById<StepperView>(R.id.projectAddPartStepperView).apply {
            // Starts at the part's order minimum, and at least one.
            setQuantity(part.orderQuantityMinimum.coerceAtLeast(1).toString())
        }
        // The quantity is read from the stepper when a row is tapped, not when the adapter is
        // built.
        projectAdapter = ProjectAddPartAdapter(requireContext()) { project ->
            projectAddPartPresenter.addPartToProject(project, quantityStepper.quantity)
        }
        dialogView.findViewById<RecyclerView>(R.id.projectAddPartRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = projectAdapter
        }
        // The typed title goes to the presenter as it is; the presenter, not this listener,
        // rejects a blank one.
        dialogView.findViewById<Button>(R.id.projectAddPartCreateButton).setOnClickListener {
            projectAddPartPresenter.createProjectWithPart(projectNameEditText.text.toString(), quantityStepper.quantity)
        }

        // The view must be attached before loadProjects, which calls showProjects at once and so
        // needs projectAdapter already built above; setPart also comes before any tap can add the
        // part.
        projectAddPartPresenter.attachView(this)
        projectAddPartPresenter.setPart(part)
        projectAddPartPresenter.loadProjects()

        // The dialog has no buttons of its own; it closes through dismiss in partAddedToProject or
        // when the user cancels it.
        return AlertDialog.Builder(activity, R.style.MouserDialogStyle)
            .setTitle(R.string.project_add_part_title)
            .setView(dialogView)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        projectAddPartPresenter.detachView()
    }

    override fun showProjects(projects: List<Project>) {
        projectAdapter.setContent(projects)
    }

    override fun showInvalidNameError() {
        projectNameEditText.error = getString(R.string.project_add_part_invalid_name_error)
    }

    /**
     * The stepper's inner text field is looked up by its id, so the error shows on the number
     * itself.
     */
    override fun showInvalidQuantityError() {
        quantityStepper.findViewById<EditText>(R.id.stepperQuantityEditText).error =
            getString(R.string.project_add_part_invalid_quantity_error)
    }

    /**
     * The target fragment must implement PartAddedListener; a missing target, or one of another
     * type, makes this cast throw before the dialog is dismissed.
     */
    override fun partAddedToProject(projectTitle: String, quantityAdded: String) {
        (targetFragment as ProjectAddPartContract.PartAddedListener).onPartAddedToProject(projectTitle, quantityAdded)
        dismiss()
    }

    /**
     * One row per project; a tap adds the part to that project.
     */
    class ProjectAddPartAdapter(context: Context, val projectClick: (Project) -> Unit) : BaseAdapter<Project>() {

        private val layoutInflater = LayoutInflater.from(context)

        override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ProjectViewHolder(layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false))

        override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder as ProjectViewHolder).bindProject(getItemAtPosition(position), projectClick)
        }

        class ProjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The click listener is set again on every bind, so a recycled row always reports the
             * project it now shows.
             */
            fun bindProject(project: Project, projectClick: (Project) -> Unit) {
                itemView.findViewById<TextView>(android.R.id.text1).text = project.title
                itemView.setOnClickListener { projectClick(project) }
            }
        }
    }

    companion object {
        const val TAG = "projectaddpart"
        private const val BUNDLE_PART = "BUNDLE_PART"

        /**
         * The part travels in the arguments bundle, which onCreateDialog reads back.
         */
        fun newInstance(part: Part): ProjectAddPartFragment {
            val fragment = ProjectAddPartFragment()
            val args = Bundle()
            args.putParcelable(BUNDLE_PART, part)
            fragment.arguments = args
            return fragment
        }
    }
}
