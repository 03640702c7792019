/*
 * Exposes each unit-conversion calculator implementation as the shared ConversionCalculator type,
 * and tells them apart by a string qualifier. A consumer asks for ConversionCalculator together
 * with @Named("Weight") or one of the other ten names, and Dagger hands it the matching concrete
 * class. Each @Binds method is only a declaration. Dagger builds the concrete calculator through
 * that class's own binding and returns it as the interface, so no code here creates instances.
 */
package com.cyritro.mouserApplication.injection.module

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.btu.BTUConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.capacitance.CapacitanceConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.decimalfraction.DecimalFractionConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.length.LengthConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.ohms.OhmsConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.power.PowerConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.pressure.PressureConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.resistor.ResistorConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.temperature.TemperatureConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.volumemass.VolumeMassConversionCalculator
import com.cyritro.mouserApplication.data.local.calculators.weight.WeightConversionCalculator
import dagger.Binds
import dagger.Module
import javax.inject.Named

@Module
abstract class ConversionCalculatorModule {

  @Named("BTU")
  @Binds
  abstract fun bindBtuConversionCalculator(conversionCalculator: BTUConversionCalculator): ConversionCalculator

  @Named("Capacitance")
  @Binds
  abstract fun bindCapacitanceConversionCalculator(conversionCalculator: CapacitanceConversionCalculator): ConversionCalculator

  @Named("DecimalFraction")
  @Binds
  abstract fun bindDecimalFractionConversionCalculator(conversionCalculator: DecimalFractionConversionCalculator): ConversionCalculator

  @Named("Length")
  @Binds
  abstract fun bindLengthConversionCalculator(conversionCalculator: LengthConversionCalculator): ConversionCalculator

  @Named("Ohms")
  @Binds
  abstract fun bindOhmsConversionCalculator(conversionCalculator: OhmsConversionCalculator): ConversionCalculator

  @Named("Power")
  @Binds
  abstract fun bindPowerConversionCalculator(conversionCalculator: PowerConversionCalculator): ConversionCalculator

  @Named("Pressure")
  @Binds
  abstract fun bindPressureConversionCalculator(conversionCalculator: PressureConversionCalculator): ConversionCalculator

  @Named("Resistor")
  @Binds
  abstract fun bindResistorConversionCalculator(conversionCalculator: ResistorConversionCalculator): ConversionCalculator

  @Named("Temperature")
  @Binds
  abstract fun bindTemperatureConversionCalculator(conversionCalculator: TemperatureConversionCalculator): ConversionCalculator

  @Named("VolumeMass")
  @Binds
  abstract fun bindVolumeMassConversionCalculator(conversionCalculator: VolumeMassConversionCalculator): ConversionCalculator

  /**
   * None of these bindings carries a scope annotation, so how long a calculator instance lives
   * depends on the concrete class's own binding.
   */
  @Named("Weight")
  @Binds
  abstract fun bindWeightConversionCalculator(conversionCalculator: WeightConversionCalculator): ConversionCalculator

}
