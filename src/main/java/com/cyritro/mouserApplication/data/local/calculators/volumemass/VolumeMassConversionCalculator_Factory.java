/*
 * Dagger factory for VolumeMassConversionCalculator. The shared INSTANCE returned by create()
 * makes a new calculator on each get() call and injects nothing.
 */
package com.cyritro.mouserApplication.data.local.calculators.volumemass;

import dagger.internal.Factory;

public final class VolumeMassConversionCalculator_Factory implements Factory<VolumeMassConversionCalculator> {
  public static final VolumeMassConversionCalculator_Factory INSTANCE = new VolumeMassConversionCalculator_Factory();

  @Override
  public VolumeMassConversionCalculator get() {  
    return new VolumeMassConversionCalculator();
  }

  public static Factory<VolumeMassConversionCalculator> create() {
    return INSTANCE;
  }
}
