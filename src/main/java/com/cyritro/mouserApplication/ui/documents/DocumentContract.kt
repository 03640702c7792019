/*
 * Couples the documents presenter and view: the presenter receives parts and clicks, and the view
 * shows documents grouped under string keys, an empty state, load errors and navigation.
 */
package com.cyritro.mouserApplication.ui.documents

import com.cyritro.mouserApplication.data.model.Document
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.ui.base.MvpView

interface DocumentContract {
  interface Presenter {
    fun onStart()
    fun onStop()
    fun unableToLoadDocument()
    fun setPartDocuments(part: Part?)
    fun documentClicked(document: Document)
  }

  interface View : MvpView {
    fun showDocuments(partNumber: String, documents: Map<String, List<Document>>)
    fun showEmptyDocuments()
    fun showDocumentLoadingError()
    fun navigateToDocument(document: Document)
  }
}
