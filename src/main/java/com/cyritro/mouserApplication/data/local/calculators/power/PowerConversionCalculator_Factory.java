/*
 * Dagger factory for PowerConversionCalculator. The calculator needs no dependencies, so the
 * factory has no fields and its one INSTANCE is reused by every caller.
 */
package com.cyritro.mouserApplication.data.local.calculators.power;

import dagger.internal.Factory;

public final class PowerConversionCalculator_Factory implements Factory<PowerConversionCalculator> {
  public static final PowerConversionCalculator_Factory INSTANCE = new PowerConversionCalculator_Factory();

  @Override
  public PowerConversionCalculator get() {  
    return new PowerConversionCalculator();
  }

  public static Factory<PowerConversionCalculator> create() {
    return INSTANCE;
  }
}
