/*
 * Dagger factory for DecimalFractionConversionCalculator. create() returns the shared INSTANCE,
 * and get() constructs a new calculator on each call with no inputs.
 */
package com.cyritro.mouserApplication.data.local.calculators.decimalfraction;

import dagger.internal.Factory;

public final class DecimalFractionConversionCalculator_Factory implements Factory<DecimalFractionConversionCalculator> {
  /**
   * Shareable because the factory keeps no fields.
   */
  public static final DecimalFractionConversionCalculator_Factory INSTANCE = new DecimalFractionConversionCalculator_Factory();

  @Override
  public DecimalFractionConversionCalculator get() {  
    return new DecimalFractionConversionCalculator();
  }

  public static Factory<DecimalFractionConversionCalculator> create() {
    return INSTANCE;
  }
}
