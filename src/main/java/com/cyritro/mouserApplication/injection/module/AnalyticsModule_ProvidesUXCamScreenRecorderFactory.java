/*
 * Factory that supplies a ScreenRecorder by delegating to
 * AnalyticsModule.providesUXCamScreenRecorder; it needs nothing but the module.
 */
package com.cyritro.mouserApplication.injection.module;

import com.cyritro.mouserApplication.system.ScreenRecorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvidesUXCamScreenRecorderFactory implements Factory<ScreenRecorder> {
  public final AnalyticsModule module;

  public AnalyticsModule_ProvidesUXCamScreenRecorderFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public ScreenRecorder get() {
    // Every call builds a new UXCamScreenRecorder, and a null return fails at once with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesUXCamScreenRecorder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenRecorder> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvidesUXCamScreenRecorderFactory(module);
  }
}
