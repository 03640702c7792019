/*
 * Shows the documents of a part as a sectioned list and opens a chosen document in another app.
 * The hosting code creates it through newInstance, which stores the part in the arguments, and
 * setUpPresenter later reads that part back and hands it to the injected presenter. The presenter
 * drives the screen by calling back into showDocuments, showEmptyDocuments, navigateToDocument and
 * showDocumentLoadingError. Clicks from the list sections go to the presenter too. The presenter
 * is attached in init and detached in onDestroyView, and onStart and onStop are forwarded to it.
 */
package com.cyritro.mouserApplication.ui.documents

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Document
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import javax.inject.Inject

class DocumentsFragment : BaseFragment(), DocumentContract.View, DocumentGroupListener {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_documents
    }

    companion object {

        /**
         * Bundle key for the part, used both when writing the arguments and when reading them
         * back, so the two always match.
         */
        private var argPartKey = "ARG_PART"

        /**
         * Factory method to pass the [Part] object as argument
         */
        fun newInstance(part: Part?): DocumentsFragment {
            val documentsFragment = DocumentsFragment()
            val argumentBundle = Bundle()
            argumentBundle.putParcelable(argPartKey, part)
            documentsFragment.arguments = argumentBundle

            return documentsFragment
        }
    }

    @Inject
    lateinit var documentsPresenter: DocumentPresenter

    /**
     * Kept as a field, so it outlives the views it is set on.
     */
    private val sectionAdapter = SectionedRecyclerViewAdapter()

    /**
     * Injection must come first, because both setup steps use documentsPresenter. Both steps also
     * call requireView(), so this must run only once the view exists.
     */
    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)

        setUpRecyclerView()
        setUpPresenter()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so clearing it here drops the link between the adapter
        // and the RecyclerView that is being destroyed.
        requireView().findViewById<RecyclerView>(R.id.documentsRecyclerView).adapter = null
        super.onDestroyView()
        documentsPresenter.detachView()
    }

    override fun onDocumentClicked(document: Document) {
        documentsPresenter.documentClicked(document)
    }

    override fun onStart() {
        super.onStart()
        documentsPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        documentsPresenter.onStop()
    }

    override fun showEmptyDocuments() {
        val emptyLayout = requireView().findViewById<View>(R.id.documentsEmptyLayout)
        emptyLayout.visible()

        val placeholderTitle = requireView().findViewById<TextView>(R.id.textPlaceholderTitle)
        placeholderTitle.text = getString(R.string.documents_empty_title)

        val placeholderDescription = requireView().findViewById<TextView>(R.id.textPlaceholderDescription)
        placeholderDescription.text = getString(R.string.documents_empty_description)
    }

    override fun navigateToDocument(document: Document) {
        try {
            // If no installed app can view an HTML URI, startActivity throws
            // ActivityNotFoundException. That case is passed to the presenter instead of crashing.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(document.url), "text/html")
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            documentsPresenter.unableToLoadDocument()
        }
    }

    override fun showDocumentLoadingError() {
        AlertDialog.Builder(activity, R.style.MouserDialogStyle)
            .setTitle(R.string.documents_pdf_error_title)
            .setMessage(R.string.documents_pdf_error_description)
            .setCancelable(true)
            .setPositiveButton(R.string.dialog_ok_text, DismissClickListener)
            .create()
            .show()
    }

    /**
     * Holds no state, so one instance serves every dialog.
     */
    private object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    fun setUpPresenter() {
        // Attaching first means the presenter already holds this view when it receives the part.
        // If there are no arguments, no part is passed at all. If the key is absent, null is
        // passed.
        documentsPresenter.attachView(this)

        arguments?.let {
            val part = it.getParcelable<Part>(argPartKey)
            documentsPresenter.setPartDocuments(part)
        }
    }

    fun setUpRecyclerView() {
        val documentsRecyclerView = requireView().findViewById<RecyclerView>(R.id.documentsRecyclerView)
        documentsRecyclerView.adapter = sectionAdapter
        documentsRecyclerView.layoutManager = LinearLayoutManager(activity)
        documentsRecyclerView.addItemDecoration(VerticalItemDecoration(documentsRecyclerView.context))
    }

    override fun showDocuments(partNumber: String, documents: Map<String, List<Document>>) {
        val documentsRecyclerView = requireView().findViewById<RecyclerView>(R.id.documentsRecyclerView)
        documentsRecyclerView.visible()
        // Clearing first makes each call replace the list rather than add to it. Each map key
        // becomes one section, added in the map's iteration order. For example, two keys give two
        // sections. With an empty map, the list is shown with no sections.
        sectionAdapter.removeAllSections()

        for ((key, value) in documents) {
            val documentSection = DocumentSection(partNumber, key, value, this)
            sectionAdapter.addSection(documentSection)
        }

        // Sections were replaced wholesale, so the whole list is refreshed rather than individual
        // items.
        sectionAdapter.notifyDataSetChanged()
    }
}
