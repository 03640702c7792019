/*
 * Supplies the weight-conversion screen's pieces to BaseCalculatorFragment: its layout, the
 * Calculator passed in through newInstance's arguments, a view model built by an injected factory,
 * and nine edit fields each tagged with a WeightFieldType. setUpCalculator injects
 * viewModelFactory, so it must run before weightCalculatorViewModel is first read, because the
 * lazy viewModels delegate calls viewModelFactory.create on that first access.
 */
package com.cyritro.mouserApplication.ui.calculator.weight

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject

class WeightCalculatorFragment : BaseCalculatorFragment() {

    companion object {
        /**
         * Stores the calculator under BUNDLE_CALCULATOR in the fragment arguments, which survive
         * recreation, so getCalculator can read it back later.
         */
        fun newInstance(calculator: Calculator): WeightCalculatorFragment {
            val arguments = Bundle()
            arguments.putParcelable(BUNDLE_CALCULATOR, calculator)

            val fragment = WeightCalculatorFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Set only by the inject call in setUpCalculator; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory.Factory

    /**
     * The factory lambda runs only on first access, so dependency injection must already have
     * happened by then.
     */
    private val weightCalculatorViewModel: WeightCalculatorViewModel by viewModels {
        viewModelFactory.create(this, null)
    }

    override fun getLayoutResId() = R.layout.fragment_weight_calculator

    /**
     * The !! throws if the fragment was created without newInstance and so has no calculator
     * argument.
     */
    override fun getCalculator() = requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!

    override fun setUpCalculator() {
        (requireActivity().application as MouserApplication).component.inject(this)
    }

    override fun getCalculatorTypeViewModel() = weightCalculatorViewModel

    /**
     * Each field carries its WeightFieldType, so an edit can report which unit changed;
     * requireView throws if this is called while no view exists.
     */
    override fun getCalculatorFields() = listOf(
        requireView().findViewById<CalculatorEditTextField>(R.id.weightCalculatorMicrogramsField).apply { calculatorFieldType = WeightFieldType.MICROGRAMS },
        requireView().findViewById<CalculatorEditTextField>(R.id.weightCalculatorMilligramsField).apply { calculatorFieldType = WeightFieldType.MILLIGRAMS },
        requireView().findViewById<CalculatorEditTextField>(R.id.weightCalculatorGramsField).apply { calculatorFieldType = WeightFieldType.GRAMS },
        requireView().findViewById<CalculatorEditTextField>(R.id.weightCalculatorOuncesField).apply { calculatorFieldType = WeightFieldType.OUNCES },
        requireView().findViewById<CalculatorEditTextField>(R.id.weightCalculatorPoundsField).apply { calculatorFieldType = WeightFieldType.POUNDS },
        requireView().findViewById<CalculatorEditTextField>(R.id.weightCalculatorKilogramsField).apply { calculatorFieldType = WeightFieldType.KILOGRAMS },
        requireView().findViewById<CalculatorEditTextField>(R.id.weightCalculatorUsShortTonField).apply { calculatorFieldType = WeightFieldType.US_SHORT_TON },
        requireView().findViewById<CalculatorEditTextField>(R.id.weightCalculatorMetricTonField).apply { calculatorFieldType = WeightFieldType.METRIC_TON },
        requireView().findViewById<CalculatorEditTextField>(R.id.weightCalculatorImperialTonField).apply { calculatorFieldType = WeightFieldType.IMPERIAL_LONG_TON }
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
