/*
 * Fills the summaryPresenter field of a SummaryFragment by taking one presenter from the stored
 * provider per injectMembers call and passing it to the static setter. The setter writes the field
 * directly, so that field has to stay reachable from this package.
 */
package com.cyritro.mouserApplication.ui.summary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryFragment_MembersInjector implements MembersInjector<SummaryFragment> {
  public final Provider<SummaryPresenter> summaryPresenterProvider;

  public SummaryFragment_MembersInjector(Provider<SummaryPresenter> summaryPresenterProvider) {
    this.summaryPresenterProvider = summaryPresenterProvider;
  }

  @Override
  public void injectMembers(SummaryFragment instance) {
    injectSummaryPresenter(instance, summaryPresenterProvider.get());
  }

  public static MembersInjector<SummaryFragment> create(
      Provider<SummaryPresenter> summaryPresenterProvider) {
    return new SummaryFragment_MembersInjector(summaryPresenterProvider);
  }

  public static void injectSummaryPresenter(SummaryFragment instance,
      SummaryPresenter summaryPresenter) {
    instance.summaryPresenter = summaryPresenter;
  }
}
