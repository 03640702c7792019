/*
 * Dagger factory for PressureConversionCalculator. create() and INSTANCE give the same factory
 * object, and its get() builds a new calculator each time it is called.
 */
package com.cyritro.mouserApplication.data.local.calculators.pressure;

import dagger.internal.Factory;

public final class PressureConversionCalculator_Factory implements Factory<PressureConversionCalculator> {
  public static final PressureConversionCalculator_Factory INSTANCE = new PressureConversionCalculator_Factory();

  @Override
  public PressureConversionCalculator get() {  
    return new PressureConversionCalculator();
  }

  public static Factory<PressureConversionCalculator> create() {
    return INSTANCE;
  }
}
