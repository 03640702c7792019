/*
 * Dagger factory for CapacitanceConversionCalculator. It holds no state, so create() hands out the
 * single INSTANCE instead of allocating a factory.
 */
package com.cyritro.mouserApplication.data.local.calculators.capacitance;

import dagger.internal.Factory;

public final class CapacitanceConversionCalculator_Factory implements Factory<CapacitanceConversionCalculator> {
  public static final CapacitanceConversionCalculator_Factory INSTANCE = new CapacitanceConversionCalculator_Factory();

  @Override
  public CapacitanceConversionCalculator get() {  
    // Each get() returns a fresh calculator.
    return new CapacitanceConversionCalculator();
  }

  public static Factory<CapacitanceConversionCalculator> create() {
    return INSTANCE;
  }
}
