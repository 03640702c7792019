/*
 * Creates DocumentPresenter objects whose only dependency is a GoogleAnalyticsHelper taken from
 * the stored provider.
 */
package com.cyritro.mouserApplication.ui.documents;

import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentPresenter_Factory implements Factory<DocumentPresenter> {
  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public DocumentPresenter_Factory(Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  /**
   * Each call builds a new presenter. The helper is fetched now, not when the factory was built.
   */
  @Override
  public DocumentPresenter get() {
    return new DocumentPresenter(googleAnalyticsHelperProvider.get());
  }

  public static Factory<DocumentPresenter> create(
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new DocumentPresenter_Factory(googleAnalyticsHelperProvider);
  }
}
