/*
 * Passes a part's documents to the view, grouped by type, and logs each document opening to
 * analytics. Between onStart and onStop it is registered on the default EventBus, so an UpdatePart
 * event re-renders with the updated part.
 */
package com.cyritro.mouserApplication.ui.documents

import com.cyritro.mouserApplication.data.model.Document
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.UpdatePart
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DocumentPresenter @Inject constructor(val analyticsHelper: GoogleAnalyticsHelper)
  : BasePresenter<DocumentContract.View>(), DocumentContract.Presenter {

  private lateinit var part: Part

  override fun documentClicked(document: Document) {
    // part must already be set by setPartDocuments; otherwise reading the lateinit throws.
    val action = "${document.type} : ${document.title} - ${part.partNumber}"
    analyticsHelper.sendEvent("Part", "Open Document", action)
    mvpView.navigateToDocument(document)
  }

  @Subscribe
  fun onEvent(event: UpdatePart) {
    setPartDocuments(event.updatedPart)
  }

  override fun onStart() {
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    EventBus.getDefault().unregister(this)
  }

  override fun setPartDocuments(part: Part?) {
    if (part == null) return

    this.part = part

    if (isViewAttached()) {
      if (part.documents.isEmpty()) {
        mvpView.showEmptyDocuments()
      } else {
        // groupBy keeps the first-seen order of types: for example, [sheet A, note B, sheet C]
        // becomes sheet→[A, C], note→[B].
        val documentsMap = part.documents.groupBy { it.type }
        mvpView.showDocuments(part.partNumber, documentsMap)
      }
    }
  }

  override fun unableToLoadDocument() {
    mvpView.showDocumentLoadingError()
  }
}
