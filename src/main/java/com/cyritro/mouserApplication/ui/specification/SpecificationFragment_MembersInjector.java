/*
 * Fills the specificationPresenter field of a SpecificationFragment. Each injectMembers call takes
 * a value from the stored provider and writes it through a static setter, which callers can also
 * use with a presenter of their own.
 */
package com.cyritro.mouserApplication.ui.specification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecificationFragment_MembersInjector implements MembersInjector<SpecificationFragment> {
  public final Provider<SpecificationPresenter> specificationPresenterProvider;

  public SpecificationFragment_MembersInjector(
      Provider<SpecificationPresenter> specificationPresenterProvider) {
    this.specificationPresenterProvider = specificationPresenterProvider;
  }

  @Override
  public void injectMembers(SpecificationFragment instance) {
    injectSpecificationPresenter(instance, specificationPresenterProvider.get());
  }

  public static MembersInjector<SpecificationFragment> create(
      Provider<SpecificationPresenter> specificationPresenterProvider) {
    return new SpecificationFragment_MembersInjector(specificationPresenterProvider);
  }

  /**
   * Assigns the field directly, so the fragment's field must stay non-private and inside this
   * package.
   */
  public static void injectSpecificationPresenter(SpecificationFragment instance,
      SpecificationPresenter specificationPresenter) {
    instance.specificationPresenter = specificationPresenter;
  }
}
