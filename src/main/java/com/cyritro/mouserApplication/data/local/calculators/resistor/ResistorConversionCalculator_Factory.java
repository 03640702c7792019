/*
 * Dagger factory for ResistorConversionCalculator that keeps no state. Callers share INSTANCE, and
 * each get() yields a newly constructed calculator.
 */
package com.cyritro.mouserApplication.data.local.calculators.resistor;

import dagger.internal.Factory;

public final class ResistorConversionCalculator_Factory implements Factory<ResistorConversionCalculator> {
  public static final ResistorConversionCalculator_Factory INSTANCE = new ResistorConversionCalculator_Factory();

  @Override
  public ResistorConversionCalculator get() {  
    return new ResistorConversionCalculator();
  }

  public static Factory<ResistorConversionCalculator> create() {
    return INSTANCE;
  }
}
