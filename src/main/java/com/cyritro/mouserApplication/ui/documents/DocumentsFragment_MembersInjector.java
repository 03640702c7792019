/*
 * Fills the documentsPresenter field of a DocumentsFragment with a DocumentPresenter obtained from
 * the stored provider.
 */
package com.cyritro.mouserApplication.ui.documents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsFragment_MembersInjector implements MembersInjector<DocumentsFragment> {
  public final Provider<DocumentPresenter> documentPresenterProvider;

  public DocumentsFragment_MembersInjector(Provider<DocumentPresenter> documentPresenterProvider) {
    this.documentPresenterProvider = documentPresenterProvider;
  }

  public static MembersInjector<DocumentsFragment> create(
      Provider<DocumentPresenter> documentPresenterProvider) {
    return new DocumentsFragment_MembersInjector(documentPresenterProvider);
  }

  @Override
  public void injectMembers(DocumentsFragment instance) {
    // The provider is consulted once per injection, so each injected fragment gets whatever the
    // provider returns at that moment.
    injectDocumentsPresenter(instance, documentPresenterProvider.get());
  }

  /**
   * Static entry point for setting the field with a presenter the caller already has.
   */
  public static void injectDocumentsPresenter(DocumentsFragment instance,
      DocumentPresenter documentsPresenter) {
    instance.documentsPresenter = documentsPresenter;
  }
}
