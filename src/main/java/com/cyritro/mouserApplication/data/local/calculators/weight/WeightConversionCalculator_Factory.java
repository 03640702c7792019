/*
 * Dagger factory for WeightConversionCalculator with one shared stateless INSTANCE. Its get()
 * allocates a new calculator every time it is called.
 */
package com.cyritro.mouserApplication.data.local.calculators.weight;

import dagger.internal.Factory;

public final class WeightConversionCalculator_Factory implements Factory<WeightConversionCalculator> {
  public static final WeightConversionCalculator_Factory INSTANCE = new WeightConversionCalculator_Factory();

  @Override
  public WeightConversionCalculator get() {  
    return new WeightConversionCalculator();
  }

  public static Factory<WeightConversionCalculator> create() {
    return INSTANCE;
  }
}
