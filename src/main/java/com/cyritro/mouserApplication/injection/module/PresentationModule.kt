/*
 * Registers a factory for each screen's ViewModel in a Dagger map keyed by the ViewModel class,
 * and binds the top-level ViewModelFactory.Factory. Each @IntoMap method adds one entry. Its key
 * comes from @ViewModelKey, and its value is that ViewModel's nested Factory exposed as
 * SavedStateVDCFactory<out ViewModel>. Code that receives the assembled map can look up the
 * factory for a requested ViewModel class. The order of the methods has no effect; only the keys
 * and the bound types matter.
 */
package com.cyritro.mouserApplication.injection.module

import androidx.lifecycle.ViewModel
import com.cyritro.mouserApplication.ui.calculator.btu.BtuCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.length.LengthCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.power.PowerCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.weight.WeightCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculators.CalculatorsViewModel
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsViewModel
import com.cyritro.mouserApplication.ui.filters.FiltersViewModel
import com.cyritro.mouserApplication.ui.filtervalues.FilterValueViewModel
import com.cyritro.mouserApplication.ui.search.SearchViewModel
import com.cyritro.mouserApplication.ui.searchcategories.SearchCategoriesViewModel
import com.cyritro.mouserApplication.ui.searchcategorydetail.SearchCategoryDetailViewModel
import com.cyritro.mouserApplication.ui.tools.ToolsViewModel
import com.cyritro.mouserApplication.ui.web.WebViewModel
import com.cyritro.mouserApplication.util.SavedStateVDCFactory
import com.cyritro.mouserApplication.util.ViewModelFactory
import com.cyritro.mouserApplication.util.ViewModelFactory_AssistedFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dagger injection module to provide access to ViewModels
 */
@Module
abstract class PresentationModule {

  /**
   * Lets callers inject the ViewModelFactory.Factory interface while Dagger supplies
   * ViewModelFactory_AssistedFactory. Marking it internal keeps this declaration out of the public
   * API of other Kotlin modules.
   */
  @Binds
  internal abstract fun bindViewModelFactory(factory: ViewModelFactory_AssistedFactory): ViewModelFactory.Factory

  /**
   * The key and the factory's type must name the same ViewModel. Dagger checks only that keys are
   * unique, so a mismatched key would silently make a lookup for one class return another class's
   * factory.
   */
  @ViewModelKey(BtuCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindBtuFactory(factory: BtuCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(CalculatorsViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindCalculatorsFactory(factory: CalculatorsViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  /**
   * Method names play no part in lookup. This entry is found under SearchResultsViewModel even
   * though the method name says CategorySearch.
   */
  @ViewModelKey(SearchResultsViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindCategorySearchFactory(factory: SearchResultsViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(CapacitanceCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindCapacitanceFactory(factory: CapacitanceCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(DecimalFractionCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindDecimalFractionFactory(factory: DecimalFractionCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(FiltersViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindFiltersFactory(factory: FiltersViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(FilterValueViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindFiltersValueFactory(factory: FilterValueViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  /**
   * As above, this entry is keyed by LengthCalculatorViewModel whatever the method is called.
   */
  @ViewModelKey(LengthCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindLengthFractionFactory(factory: LengthCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(OhmsCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindOhmsFactory(factory: OhmsCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(PowerCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindPowerFactory(factory: PowerCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(PressureCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindPressureFactory(factory: PressureCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(ResistorCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindResistorFactory(factory: ResistorCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(SearchCategoriesViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindSearchCategoriesFactory(factory: SearchCategoriesViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(SearchCategoryDetailViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindSearchCategoryDetailFactory(factory: SearchCategoryDetailViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  /**
   * A new screen's ViewModel needs a method like this one. Without it, a lookup by that class
   * finds no entry in the map.
   */
  @ViewModelKey(SearchViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindSearchFactory(factory: SearchViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(TemperatureCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindTemperatureFactory(factory: TemperatureCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(ToolsViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindToolsFactory(factory: ToolsViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(VolumeMassCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindVolumeMassFactory(factory: VolumeMassCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(WebViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindWebFactory(factory: WebViewModel.Factory): SavedStateVDCFactory<out ViewModel>

  @ViewModelKey(WeightCalculatorViewModel::class)
  @Binds
  @IntoMap
  abstract fun bindWeightFactory(factory: WeightCalculatorViewModel.Factory): SavedStateVDCFactory<out ViewModel>
}
