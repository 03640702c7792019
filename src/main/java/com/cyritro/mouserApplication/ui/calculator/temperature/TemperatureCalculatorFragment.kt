/*
 * Hosts the temperature conversion screen on top of BaseCalculatorFragment by supplying its
 * layout, its calculator from the arguments, eight typed input fields and its view model.
 * setUpCalculator injects the view model factory. The view model is created lazily and needs that
 * factory on first access, so injection has to happen before getCalculatorTypeViewModel is called.
 * Each field is tagged with a TemperatureFieldType so the view model knows which scale changed.
 */
package com.cyritro.mouserApplication.ui.calculator.temperature

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject

class TemperatureCalculatorFragment : BaseCalculatorFragment() {

    /**
     * Throws if the fragment was not created through newInstance, since the argument bundle or the
     * parcel would be missing.
     */
    override fun getCalculator(): Calculator {
        return requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!
    }

    override fun getCalculatorTypeViewModel(): TemperatureCalculatorViewModel {
        return temperatureCalculatorViewModel
    }

    /**
     * Needs the view to exist already. The list order follows the lookups below, and each field is
     * labeled with its scale before being returned.
     */
    override fun getCalculatorFields(): List<CalculatorEditTextField> {
        val view = requireView()
        val fields = mutableListOf<CalculatorEditTextField>()

        view.findViewById<CalculatorEditTextField>(R.id.temperatureCalculatorCelsiusField)
            .apply {
                setCalculatorFieldType(TemperatureFieldType.CELSIUS)
                fields.add(this)
            }

        view.findViewById<CalculatorEditTextField>(R.id.temperatureCalculatorFahrenheitField)
            .apply {
                setCalculatorFieldType(TemperatureFieldType.FAHRENHEIT)
                fields.add(this)
            }

        view.findViewById<CalculatorEditTextField>(R.id.temperatureCalculatorNewtonField)
            .apply {
                setCalculatorFieldType(TemperatureFieldType.NEWTON)
                fields.add(this)
            }

        view.findViewById<CalculatorEditTextField>(R.id.temperatureCalculatorDelisleField)
            .apply {
                setCalculatorFieldType(TemperatureFieldType.DELISLE)
                fields.add(this)
            }

        view.findViewById<CalculatorEditTextField>(R.id.temperatureCalculatorKelvinField)
            .apply {
                setCalculatorFieldType(TemperatureFieldType.KELVIN)
                fields.add(this)
            }

        view.findViewById<CalculatorEditTextField>(R.id.temperatureCalculatorReaumurField)
            .apply {
                setCalculatorFieldType(TemperatureFieldType.REAUMUR)
                fields.add(this)
            }

        view.findViewById<CalculatorEditTextField>(R.id.temperatureCalculatorRankineField)
            .apply {
                setCalculatorFieldType(TemperatureFieldType.RANKINE)
                fields.add(this)
            }

        view.findViewById<CalculatorEditTextField>(R.id.temperatureCalculatorRomerField)
            .apply {
                setCalculatorFieldType(TemperatureFieldType.ROMER)
                fields.add(this)
            }

        return fields
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_temperature_calculator
    }

    override fun setUpCalculator() {
        (requireActivity().application as MouserApplication).component.inject(this)
    }

    /**
     * Built lazily on first access, so viewModelFactory must already be injected by then; the
     * factory receives this fragment and null.
     */
    private val temperatureCalculatorViewModel by viewModels<TemperatureCalculatorViewModel> {
        viewModelFactory.create(this, null)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Packs the calculator into the arguments bundle under BUNDLE_CALCULATOR, where
         * getCalculator reads it back.
         */
        fun newInstance(calculator: Calculator) : TemperatureCalculatorFragment {
            return TemperatureCalculatorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_CALCULATOR, calculator)
                }
            }
        }
    }
}
