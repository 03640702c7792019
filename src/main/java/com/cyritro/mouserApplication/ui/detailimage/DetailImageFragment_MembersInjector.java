/*
 * Supplies a DetailImageFragment with a ScreenRecorder. It writes a value taken from the stored
 * provider into the fragment's screenRecorder field.
 */
package com.cyritro.mouserApplication.ui.detailimage;

import com.cyritro.mouserApplication.system.ScreenRecorder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailImageFragment_MembersInjector implements MembersInjector<DetailImageFragment> {
  public final Provider<ScreenRecorder> screenRecorderProvider;

  public DetailImageFragment_MembersInjector(Provider<ScreenRecorder> screenRecorderProvider) {
    this.screenRecorderProvider = screenRecorderProvider;
  }

  public static MembersInjector<DetailImageFragment> create(
      Provider<ScreenRecorder> screenRecorderProvider) {
    return new DetailImageFragment_MembersInjector(screenRecorderProvider);
  }

  @Override
  public void injectMembers(DetailImageFragment instance) {
    // One provider lookup per call. Injecting the same fragment twice overwrites the field with
    // the second lookup's result.
    injectScreenRecorder(instance, screenRecorderProvider.get());
  }

  /**
   * Static so the field can be set from a ready ScreenRecorder without going through a provider.
   */
  public static void injectScreenRecorder(DetailImageFragment instance,
      ScreenRecorder screenRecorder) {
    instance.screenRecorder = screenRecorder;
  }
}
