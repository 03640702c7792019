/*
 * Sets ProjectFragment's projectPresenter field from a provider. injectMembers fetches one
 * presenter per call, and the static injectProjectPresenter lets a caller assign a presenter
 * directly. Because the field is assigned directly, it must stay visible to this class in the same
 * package.
 */
package com.cyritro.mouserApplication.ui.project;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectFragment_MembersInjector implements MembersInjector<ProjectFragment> {
  public final Provider<ProjectPresenter> projectPresenterProvider;

  public ProjectFragment_MembersInjector(Provider<ProjectPresenter> projectPresenterProvider) {
    this.projectPresenterProvider = projectPresenterProvider;
  }

  @Override
  public void injectMembers(ProjectFragment instance) {
    injectProjectPresenter(instance, projectPresenterProvider.get());
  }

  /**
   * Writes the field with no null check, so a null argument leaves the fragment with a null
   * presenter.
   */
  public static void injectProjectPresenter(ProjectFragment instance, ProjectPresenter projectPresenter) {
    instance.projectPresenter = projectPresenter;
  }

  public static MembersInjector<ProjectFragment> create(
      Provider<ProjectPresenter> projectPresenterProvider) {
    return new ProjectFragment_MembersInjector(projectPresenterProvider);
  }
}
