/*
 * Renders one group of a part's documents as a section of a sectioned RecyclerView: a header row
 * with the group title, then one row per document. The section inflates item_document_header and
 * item_document, creates the matching holders, and binds each position from the documents list.
 * Row taps go to the DocumentGroupListener.
 */
package com.cyritro.mouserApplication.ui.documents

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Document
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_document.*
import kotlinx.android.synthetic.main.item_document_header.*

class DocumentSection(
  val partNumber: String,
  val sectionTitle: String,
  val documents: List<Document>,
  val documentGroupListener: DocumentGroupListener
)
  : StatelessSection(
  SectionParameters.builder()
    .headerResourceId(R.layout.item_document_header)
    .itemResourceId(R.layout.item_document)
    .build()) {

  // Counts only the document rows, not the header.
  override fun getContentItemsTotal() = documents.size

  override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
    (holder as DocumentHeaderViewHolder).bindDocumentTitle(sectionTitle)
  }

  // The cast holds because getItemViewHolder builds every item holder as a DocumentViewHolder.
  override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
    (holder as DocumentViewHolder).bindDocument(partNumber, documents[position])
  }

  override fun getItemViewHolder(view: View): DocumentViewHolder {
    return DocumentViewHolder(view, documentGroupListener)
  }

  override fun getHeaderViewHolder(view: View): DocumentHeaderViewHolder {
    return DocumentHeaderViewHolder(view)
  }

  class DocumentViewHolder(override val containerView: View,
    val documentGroupListener: DocumentGroupListener)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindDocument(partNumber: String, document: Document) {
      val title: String
      val iconResId: Int

      // Data sheets get the part number as a prefix and the PDF icon, so part 123 with title Spec
      // shows as "123 Spec". Every other type shows its plain title with the external-note icon.
      if (document.type == "Data Sheet") {
        title = "$partNumber ${document.title}"
        iconResId = R.drawable.ic_datasheet_pdf
      } else {
        title = document.title
        iconResId = R.drawable.ic_external_application_note
      }

      documentTitleTextView.text = title
      documentTypeImageView.setImageResource(iconResId)

      // The listener is replaced on each bind, so a recycled row reports the document it currently
      // shows.
      containerView.setOnClickListener { documentGroupListener.onDocumentClicked(document) }
    }
  }

  class DocumentHeaderViewHolder(override val containerView: View)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bindDocumentTitle(documentTile: String) {
      documentsHeaderTitleTextView.text = documentTile
    }
  }
}
