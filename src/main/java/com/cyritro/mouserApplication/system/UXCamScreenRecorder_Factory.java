/*
 * Returns a new recorder on each get; since the factory holds no state, create always hands out
 * the one shared INSTANCE.
 */
package com.cyritro.mouserApplication.system;

import dagger.internal.Factory;

public final class UXCamScreenRecorder_Factory implements Factory<UXCamScreenRecorder> {
  @Override
  public UXCamScreenRecorder get() {
    return new UXCamScreenRecorder();
  }

  public static Factory<UXCamScreenRecorder> create() {
    return INSTANCE;
  }

  public static final UXCamScreenRecorder_Factory INSTANCE = new UXCamScreenRecorder_Factory();
}
