/*
 * Dagger factory for TemperatureConversionCalculator. Because the calculator is built with no
 * arguments, create() hands out a single stateless factory INSTANCE.
 */
package com.cyritro.mouserApplication.data.local.calculators.temperature;

import dagger.internal.Factory;

public final class TemperatureConversionCalculator_Factory implements Factory<TemperatureConversionCalculator> {
  public static final TemperatureConversionCalculator_Factory INSTANCE = new TemperatureConversionCalculator_Factory();

  @Override
  public TemperatureConversionCalculator get() {  
    return new TemperatureConversionCalculator();
  }

  public static Factory<TemperatureConversionCalculator> create() {
    return INSTANCE;
  }
}
