/*
 * Fills a PartTabFragment's presenter field: injectMembers asks the stored provider for a
 * PartTabPresenter on each call and hands it to the static helper, which does the assignment.
 */
package com.cyritro.mouserApplication.ui.parttab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartTabFragment_MembersInjector implements MembersInjector<PartTabFragment> {
  public final Provider<PartTabPresenter> partTabPresenterProvider;

  public PartTabFragment_MembersInjector(Provider<PartTabPresenter> partTabPresenterProvider) {
    this.partTabPresenterProvider = partTabPresenterProvider;
  }

  public static MembersInjector<PartTabFragment> create(
      Provider<PartTabPresenter> partTabPresenterProvider) {
    return new PartTabFragment_MembersInjector(partTabPresenterProvider);
  }

  @Override
  public void injectMembers(PartTabFragment instance) {
    injectPartTabPresenter(instance, partTabPresenterProvider.get());
  }

  public static void injectPartTabPresenter(PartTabFragment instance,
      PartTabPresenter partTabPresenter) {
    // This is a direct field write, so partTabPresenter in PartTabFragment cannot be private.
    instance.partTabPresenter = partTabPresenter;
  }
}
