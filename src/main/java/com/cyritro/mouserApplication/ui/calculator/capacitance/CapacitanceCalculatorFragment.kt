/*
 * Shows a capacitance conversion screen with four unit fields, plugging into
 * BaseCalculatorFragment through overrides that supply the layout, the fields, the calculator and
 * the view model. Instances come from newInstance, which stores the Calculator in the arguments
 * bundle that getCalculator reads back. setUpCalculator injects the factory and tags each field
 * with its unit.
 */
package com.cyritro.mouserApplication.ui.calculator.capacitance

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_capacitance_calculator.*

class CapacitanceCalculatorFragment : BaseCalculatorFragment() {
    // Set by the component injection in setUpCalculator; reading it earlier throws, so that call
    // must come before the view model below is first accessed.
    @Inject lateinit var viewModelFactory: ViewModelFactory.Factory

    private val capacitanceCalculatorViewModel by viewModels<CapacitanceCalculatorViewModel>{
        viewModelFactory.create(this, null)
    }

    override fun getCalculator(): Calculator {
        // Throws if the fragment has no arguments or no calculator under BUNDLE_CALCULATOR, which
        // newInstance always supplies.
        return requireArguments().getParcelable(BUNDLE_CALCULATOR)!!
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_capacitance_calculator
    }

    override fun getCalculatorFields(): List<CalculatorEditTextField> {
        return listOf(capacitanceCalculatorPicofaradField,
            capacitanceCalculatorMicrofaradField,
            capacitanceCalculatorNanofaradField,
            capacitanceCalculatorFaradField)
    }

    override fun setUpCalculator() {
        (requireActivity().application as MouserApplication).getComponent().inject(this)

        // Each field carries its unit, so an edit can be reported to the view model along with the
        // unit it was typed in.
        capacitanceCalculatorPicofaradField.setCalculatorFieldType(CapacitanceFieldType.PICOFARAD)
        capacitanceCalculatorMicrofaradField.setCalculatorFieldType(CapacitanceFieldType.MICROFARAD)
        capacitanceCalculatorNanofaradField.setCalculatorFieldType(CapacitanceFieldType.NANOFARAD)
        capacitanceCalculatorFaradField.setCalculatorFieldType(CapacitanceFieldType.FARAD)
    }

    override fun getCalculatorTypeViewModel(): CapacitanceCalculatorViewModel {
        return capacitanceCalculatorViewModel
    }

    companion object {
        fun newInstance(calculator: Calculator): CapacitanceCalculatorFragment {

            val args = Bundle().apply {
                putParcelable(BUNDLE_CALCULATOR, calculator)
            }

            return CapacitanceCalculatorFragment().apply {
                arguments = args
            }
        }
    }
}
