/*
 * Hosts the decimal-to-fraction calculator on top of BaseCalculatorFragment, supplying its layout,
 * its Calculator read from the arguments, its view model and its four input fields.
 * setUpCalculator injects dependencies and tags each field with a DecimalFractionFieldType so
 * edits can be routed by type. Instances come from newInstance, which stores the Calculator for
 * getCalculator.
 */
package com.cyritro.mouserApplication.ui.calculator.decimalfraction

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import kotlinx.android.synthetic.main.fragment_decimal_fraction_calculator.*
import javax.inject.Inject

/**
 * The fragment which is displayed to the user when the decimal to fraction calculator is chosen by the user.
 */
class DecimalFractionCalculatorFragment : BaseCalculatorFragment() {

    /* Member Variables */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory
    /**
     * The factory lambda runs only when this property is first read, so viewModelFactory must
     * already be injected by setUpCalculator; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    private val decimalFractionCalculatorViewModel: DecimalFractionCalculatorViewModel by viewModels { viewModelFactory.create(this, null) }

    override fun getLayoutResId(): Int = R.layout.fragment_decimal_fraction_calculator
    /**
     * The non-null assertion throws if the arguments hold no Calculator under BUNDLE_CALCULATOR,
     * as when the fragment is built without newInstance.
     */
    override fun getCalculator(): Calculator
        = requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!

    override fun getCalculatorTypeViewModel(): DecimalFractionCalculatorViewModel {
        return decimalFractionCalculatorViewModel
    }

    /**
     * Fills viewModelFactory through the application component, which must happen before
     * decimalFractionCalculatorViewModel is first read.
     */
    override fun setUpCalculator() {
        (requireActivity().application as MouserApplication).component.inject(this)

        val decimalField = decimalFractionCalculatorDecimalField
        val wholeNumberField = decimalFractionCalculatorWholeNumberField
        val numeratorField = decimalFractionCalculatorNumeratorField
        val denominatorField = decimalFractionCalculatorDenominatorField

        // Each field gets its own type so a change on it can be told apart from changes on the
        // other three.
        decimalField.calculatorFieldType = DecimalFractionFieldType.DECIMAL
        wholeNumberField.calculatorFieldType = DecimalFractionFieldType.WHOLE_NUMBER
        numeratorField.calculatorFieldType = DecimalFractionFieldType.NUMERATOR
        denominatorField.calculatorFieldType = DecimalFractionFieldType.DENOMINATOR
    }

    override fun getCalculatorFields(): List<CalculatorEditTextField> {
        val decimalField = decimalFractionCalculatorDecimalField
        val wholeNumberField = decimalFractionCalculatorWholeNumberField
        val numeratorField = decimalFractionCalculatorNumeratorField
        val denominatorField = decimalFractionCalculatorDenominatorField

        // These are the same four views tagged in setUpCalculator, so every listed field carries a
        // type.
        return listOf(decimalField, wholeNumberField, numeratorField, denominatorField)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Gets a new instance of the DecimalFractionCalculatorFragment
         * @param calculator The Calculator model object which represents the information about this Calculator.
         *
         * @return An instance of the DecimalFractionCalculatorFragment class.
         */
        fun newInstance(calculator: Calculator): DecimalFractionCalculatorFragment {
            // The arguments bundle is restored with the fragment, so getCalculator can still read
            // the Calculator after recreation.
            val args = Bundle()
            args.putParcelable(BUNDLE_CALCULATOR, calculator)

            val fragment = DecimalFractionCalculatorFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
