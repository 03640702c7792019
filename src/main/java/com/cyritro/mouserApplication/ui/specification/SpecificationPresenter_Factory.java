/*
 * Supplies SpecificationPresenter instances, each built in get from one value drawn from the
 * analytics helper provider at that moment. The constructor and create only store the provider.
 */
package com.cyritro.mouserApplication.ui.specification;

import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecificationPresenter_Factory implements Factory<SpecificationPresenter> {
  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public SpecificationPresenter_Factory(
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public SpecificationPresenter get() {
    // The provider is not read until this call, so a null provider only shows up here.
    return new SpecificationPresenter(googleAnalyticsHelperProvider.get());
  }

  public static Factory<SpecificationPresenter> create(
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new SpecificationPresenter_Factory(googleAnalyticsHelperProvider);
  }
}
