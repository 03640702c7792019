/*
 * Dagger factory that produces LengthConversionCalculator objects. The calculator takes no
 * constructor arguments, so nothing is injected.
 */
package com.cyritro.mouserApplication.data.local.calculators.length;

import dagger.internal.Factory;

public final class LengthConversionCalculator_Factory implements Factory<LengthConversionCalculator> {
  public static final LengthConversionCalculator_Factory INSTANCE = new LengthConversionCalculator_Factory();

  @Override
  public LengthConversionCalculator get() {  
    // Returns a new instance on each call, with no caching.
    return new LengthConversionCalculator();
  }

  public static Factory<LengthConversionCalculator> create() {
    return INSTANCE;
  }
}
