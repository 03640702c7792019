/*
 * Dagger factory for BTUConversionCalculator. The calculator has no dependencies, so one shared
 * factory instance serves every caller.
 */
package com.cyritro.mouserApplication.data.local.calculators.btu;

import dagger.internal.Factory;

public final class BTUConversionCalculator_Factory implements Factory<BTUConversionCalculator> {
  public static final BTUConversionCalculator_Factory INSTANCE = new BTUConversionCalculator_Factory();

  @Override
  public BTUConversionCalculator get() {  
    // Builds a new calculator on each call rather than reusing one.
    return new BTUConversionCalculator();
  }

  public static Factory<BTUConversionCalculator> create() {
    return INSTANCE;
  }
}
