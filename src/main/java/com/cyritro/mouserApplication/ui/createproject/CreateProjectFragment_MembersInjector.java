/*
 * Gives a CreateProjectFragment its presenter after the fragment already exists, by writing a
 * CreateProjectPresenter taken from the stored provider into the fragment's createProjectPresenter
 * field.
 */
package com.cyritro.mouserApplication.ui.createproject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateProjectFragment_MembersInjector implements MembersInjector<CreateProjectFragment> {
  public final Provider<CreateProjectPresenter> createProjectPresenterProvider;

  public CreateProjectFragment_MembersInjector(
      Provider<CreateProjectPresenter> createProjectPresenterProvider) {
    this.createProjectPresenterProvider = createProjectPresenterProvider;
  }

  public static MembersInjector<CreateProjectFragment> create(
      Provider<CreateProjectPresenter> createProjectPresenterProvider) {
    return new CreateProjectFragment_MembersInjector(createProjectPresenterProvider);
  }

  @Override
  public void injectMembers(CreateProjectFragment instance) {
    // A presenter is fetched from the provider once for each call. Whether it is a fresh or shared
    // object depends on the Provider supplied, not on this class.
    injectCreateProjectPresenter(instance, createProjectPresenterProvider.get());
  }

  /**
   * Static so a caller that already holds a presenter can set the field directly, without a
   * provider.
   */
  public static void injectCreateProjectPresenter(CreateProjectFragment instance,
      CreateProjectPresenter createProjectPresenter) {
    instance.createProjectPresenter = createProjectPresenter;
  }
}
