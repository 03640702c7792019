/*
 * Dialog where the user names a new project or renames one passed in its arguments, handing each
 * button press to the injected presenter. onCreateDialog builds the views, onActivityCreated
 * injects the presenter, and onStart attaches it afterwards, so the views already exist when the
 * presenter switches to the rename layout. On success the presenter calls
 * closeCreateProjectDialog, which notifies the registered listener and then dismisses.
 * onDestroyView detaches the presenter.
 */
package com.cyritro.mouserApplication.ui.createproject

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Project
import javax.inject.Inject

class CreateProjectFragment : DialogFragment(), CreateProjectContract.View {
    @Inject
    lateinit var createProjectPresenter: CreateProjectPresenter
    private lateinit var projectNameEditText: EditText
    private lateinit var createProjectButton: Button

    /**
     * Optional; when it is unset, closing the dialog only dismisses it.
     */
    private var projectUpdatedListener: ProjectUpdatedListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must finish before onStart calls setUpPresenter, because
        // createProjectPresenter is lateinit.
        requireActivity().application.let {
            (it as MouserApplication).component.inject(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        @SuppressLint("InflateParams") val dialogView: View =
            inflater.inflate(R.layout.dialog_create_project, null)
        projectNameEditText = dialogView.findViewById(R.id.createProjectNameEditText)
        createProjectButton = dialogView.findViewById(R.id.createProjectButton)
        // Create is the default action; showRenameProjectLayout later replaces this listener with
        // a rename one.
        createProjectButton.setOnClickListener {
            createProjectPresenter.createProject(
                projectNameEditText.text.toString()
            )
        }

        // The title depends only on whether a project was passed: newInstance(null) stores null,
        // so getSerializable returns null and the create title is used.
        val builder = AlertDialog.Builder(activity, R.style.MouserDialogStyle)
            .setTitle(
                getString(
                    if (arguments?.getSerializable(BUNDLE_PROJECT) != null) R.string.create_project_edit_project_title
                    else R.string.create_project_create_project_action
                )
            )
            .setView(dialogView)

        val dialog = builder.create()
        // Opens the soft keyboard together with the dialog, so the name can be typed at once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        createProjectPresenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        init()
    }

    fun init() {
        setUpPresenter()
    }

    override fun closeCreateProjectDialog() {
        // The listener runs before dismissal, so the caller learns of the change before the dialog
        // goes away.
        projectUpdatedListener?.onProjectUpdated()
        requireDialog().dismiss()
    }

    fun setProjectUpdatedListener(projectUpdateListener: ProjectUpdatedListener) {
        this.projectUpdatedListener = projectUpdateListener
    }

    fun setUpPresenter() {
        createProjectPresenter.attachView(this)
        val args = this.arguments
        // Arguments exist whenever the fragment came from newInstance, even with a null project,
        // so setDialogContent(null) still runs and takes the create path.
        if (args != null) {
            val project = args.getSerializable(
                BUNDLE_PROJECT
            ) as Project?
            createProjectPresenter.setDialogContent(project)
        }
    }

    override fun showInvalidNameError() {
        projectNameEditText.error =
            getString(R.string.create_project_invalid_name_error)
    }

    override fun showNameTakenError() {
        projectNameEditText.error =
            getString(R.string.create_project_exists_error)
    }

    override fun showRenameProjectLayout(projectTitle: String) {
        projectNameEditText.setText(projectTitle)
        // Places the cursor after the existing title, ready for editing.
        projectNameEditText.setSelection(projectTitle.length)
        createProjectButton.text = getString(R.string.create_project_save_project_action)
        createProjectButton.setOnClickListener {
            createProjectPresenter.renameProject(
                projectNameEditText.text.toString()
            )
        }
    }

    companion object {
        const val BUNDLE_PROJECT = "BUNDLE_PROJECT"
        /**
         * A null project opens the dialog in create mode and a non-null one in rename mode;
         * putSerializable needs Project to be Serializable.
         */
        fun newInstance(project: Project?): CreateProjectFragment {
            val createProjectFragment = CreateProjectFragment()
            val args = Bundle()
            args.putSerializable(BUNDLE_PROJECT, project)
            createProjectFragment.arguments = args
            return createProjectFragment
        }
    }
}
