/*
 * Sets ProjectAddPartFragment's projectAddPartPresenter field from a provider. injectMembers
 * fetches a presenter each time it runs, and the static injector assigns a given presenter
 * directly, which requires the field to be visible within this package.
 */
package com.cyritro.mouserApplication.ui.projectaddpart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectAddPartFragment_MembersInjector implements MembersInjector<ProjectAddPartFragment> {
  public final Provider<ProjectAddPartPresenter> projectAddPartPresenterProvider;

  public ProjectAddPartFragment_MembersInjector(Provider<ProjectAddPartPresenter> projectAddPartPresenterProvider) {  
    this.projectAddPartPresenterProvider = projectAddPartPresenterProvider;
  }

  @Override
  public void injectMembers(ProjectAddPartFragment instance) {
    injectProjectAddPartPresenter(instance, projectAddPartPresenterProvider.get());
  }

  public static void injectProjectAddPartPresenter(ProjectAddPartFragment instance,
      ProjectAddPartPresenter projectAddPartPresenter) {
    // The assignment does no null check and replaces any presenter the fragment already holds.
    instance.projectAddPartPresenter = projectAddPartPresenter;
  }

  /**
   * Each call wraps the provider in a new injector; the provider is not queried until
   * injectMembers runs.
   */
  public static MembersInjector<ProjectAddPartFragment> create(Provider<ProjectAddPartPresenter> projectAddPartPresenterProvider) {  
      return new ProjectAddPartFragment_MembersInjector(projectAddPartPresenterProvider);
  }
}
