/*
 * Dagger factory for OhmsConversionCalculator that exposes one shared factory through INSTANCE and
 * create().
 */
package com.cyritro.mouserApplication.data.local.calculators.ohms;

import dagger.internal.Factory;

public final class OhmsConversionCalculator_Factory implements Factory<OhmsConversionCalculator> {
  public static final OhmsConversionCalculator_Factory INSTANCE = new OhmsConversionCalculator_Factory();

  @Override
  public OhmsConversionCalculator get() {  
    // Constructs a separate calculator on every get() call.
    return new OhmsConversionCalculator();
  }

  public static Factory<OhmsConversionCalculator> create() {
    return INSTANCE;
  }
}
