/*
 * Hosts the pressure conversion screen on top of BaseCalculatorFragment by supplying its layout,
 * calculator model, field list and view model. newInstance stores a Calculator in the arguments
 * bundle, and getCalculator reads it back. setUpCalculator injects viewModelFactory from the
 * application component. That injection must happen before pressureCalculatorViewModel is first
 * read, because the lazy viewModels delegate calls the factory at that point. getCalculatorFields
 * finds the thirteen unit fields in the inflated view and tags each with its PressureFieldType.
 */
package com.cyritro.mouserApplication.ui.calculator.pressure

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject

class PressureCalculatorFragment : BaseCalculatorFragment() {

    /**
     * Set only by app.component.inject in setUpCalculator, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    /**
     * Resolved lazily on first read and scoped to this fragment, so viewModelFactory must already
     * be injected when that first read happens.
     */
    private val pressureCalculatorViewModel: PressureCalculatorViewModel by viewModels {
        viewModelFactory.create(this, null)
    }

    override fun getCalculator(): Calculator {
        // requireArguments throws if no bundle was set, and the !! throws if the bundle lacks
        // BUNDLE_CALCULATOR, so create this fragment through newInstance.
        return requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!
    }

    /**
     * Every call looks the views up again and resets their unit types. requireView throws if this
     * runs before the view exists or after it is destroyed.
     */
    override fun getCalculatorFields(): List<CalculatorEditTextField> {

        // Thirteen entries, in the same order as the PressureFieldType declarations. Each field
        // keeps the type set here so edits can be reported with their unit.
        return listOf(

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorPascalsField ).apply {
                setCalculatorFieldType(PressureFieldType.PASCALS)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorKilopascalsField ).apply {
                setCalculatorFieldType(PressureFieldType.KILOPASCALS)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorMillibarsField ).apply {
                setCalculatorFieldType(PressureFieldType.MILLIBARS)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorBarsField ).apply {
                setCalculatorFieldType(PressureFieldType.BARS)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorKilobarsField ).apply {
                setCalculatorFieldType(PressureFieldType.KILOBARS)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorAtmosphericPressureField ).apply {
                setCalculatorFieldType(PressureFieldType.ATMOSPHERIC_PRESSURE)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorKilogramsPerSquareField ).apply {
                setCalculatorFieldType(PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorPoundsPerInchField ).apply {
                setCalculatorFieldType(PressureFieldType.POUNDS_PER_SQUARE_INCH)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorPoundsPerFootField ).apply {
                setCalculatorFieldType(PressureFieldType.POUNDS_PER_SQUARE_FOOT)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorMillimetersOfWaterField ).apply {
                setCalculatorFieldType(PressureFieldType.MILLIMETERS_OF_WATER)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorInchesOfWaterField ).apply {
                setCalculatorFieldType(PressureFieldType.INCHES_OF_WATER)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorMillimetersOfMercuryField ).apply {
                setCalculatorFieldType(PressureFieldType.MILLIMETERS_OF_MERCURY)
            },

            requireView().findViewById<CalculatorEditTextField>(R.id.pressureCalculatorInchesOfMercuryField ).apply {
                setCalculatorFieldType(PressureFieldType.INCHES_OF_MERCURY)
            }

        )

    }

    override fun setUpCalculator() {

        // The cast throws ClassCastException if the host application is not a MouserApplication.
        val app = requireActivity().application as MouserApplication

        app.component.inject(this)


    }

    /**
     * Returns the lazy instance, so the first call here creates the view model and needs
     * viewModelFactory to be injected already.
     */
    override fun getCalculatorTypeViewModel(): PressureCalculatorViewModel {

        return pressureCalculatorViewModel

    }

    override fun getLayoutResId(): Int {

        return R.layout.fragment_pressure_calculator

    }



    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        /**
         * Packs the calculator into the arguments under BUNDLE_CALCULATOR, which is the only key
         * getCalculator reads.
         */
        fun newInstance(calculator: Calculator) =
            PressureCalculatorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_CALCULATOR, calculator)
                }
            }

    }
}
