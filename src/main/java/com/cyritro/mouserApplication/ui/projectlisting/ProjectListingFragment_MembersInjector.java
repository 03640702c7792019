/*
 * Sets ProjectListingFragment's projectListingPresenter field from a provider. injectMembers
 * fetches a presenter each time it runs, and the static injector assigns a given presenter
 * directly, which requires the field to be visible within this package.
 */
package com.cyritro.mouserApplication.ui.projectlisting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectListingFragment_MembersInjector implements MembersInjector<ProjectListingFragment> {
  public final Provider<ProjectListingPresenter> projectListingPresenterProvider;

  public ProjectListingFragment_MembersInjector(Provider<ProjectListingPresenter> projectListingPresenterProvider) {  
    this.projectListingPresenterProvider = projectListingPresenterProvider;
  }

  @Override
  public void injectMembers(ProjectListingFragment instance) {
    injectProjectListingPresenter(instance, projectListingPresenterProvider.get());
  }

  public static void injectProjectListingPresenter(ProjectListingFragment instance,
      ProjectListingPresenter projectListingPresenter) {
    // The assignment does no null check and replaces any presenter the fragment already holds.
    instance.projectListingPresenter = projectListingPresenter;
  }

  /**
   * Each call wraps the provider in a new injector; the provider is not queried until
   * injectMembers runs.
   */
  public static MembersInjector<ProjectListingFragment> create(Provider<ProjectListingPresenter> projectListingPresenterProvider) {  
      return new ProjectListingFragment_MembersInjector(projectListingPresenterProvider);
  }
}
