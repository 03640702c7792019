/*
 * Callback a document row invokes when tapped, passing that document.
 */
package com.cyritro.mouserApplication.ui.documents

import com.cyritro.mouserApplication.data.model.Document

interface DocumentGroupListener {
  fun onDocumentClicked(document: Document)
}
