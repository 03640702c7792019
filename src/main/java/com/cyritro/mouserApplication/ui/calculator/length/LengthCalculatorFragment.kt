/*
 * Length conversion screen built on BaseCalculatorFragment. It supplies the layout, the Calculator
 * taken from its arguments, the eleven unit fields and the length ViewModel, and the base class
 * works with all of these. Each field is tagged with a LengthFieldType so that an edit can be
 * reported together with its unit. The ViewModel is created lazily by a factory that Dagger
 * injects in setUpCalculator, so that injection has to run before the ViewModel is first read.
 */
package com.cyritro.mouserApplication.ui.calculator.length

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject

class LengthCalculatorFragment : BaseCalculatorFragment() {

    companion object {
        /**
         * The Calculator is stored as a Parcelable under BUNDLE_CALCULATOR, and getCalculator
         * reads it back from there.
         */
        fun newInstance(calculator: Calculator): LengthCalculatorFragment =
                LengthCalculatorFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(BUNDLE_CALCULATOR, calculator)
                    }
                }
    }

    /**
     * viewModels is lazy, so the factory lambda runs on first access; viewModelFactory must
     * already be injected by then, or reading the lateinit field throws.
     */
    private val lengthCalculatorViewModel: LengthCalculatorViewModel by viewModels { viewModelFactory.create(this, null) }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    override fun setUpCalculator() {
        (requireActivity().application as MouserApplication).component.inject(this)
    }

    override fun getCalculator(): Calculator {
        // The !! throws when the arguments hold no Calculator under BUNDLE_CALCULATOR, for example
        // when the fragment was not built through newInstance.
        return requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_length_calculator
    }

    /**
     * Finds each field in the current view and tags it with its unit, in the same order as the
     * LengthFieldType constants. It reads view with !!, so it can only be called while the view
     * exists, and every call repeats the lookup and the tagging.
     */
    override fun getCalculatorFields(): List<CalculatorEditTextField> {
        return listOf(
                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorNanometersField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.NANOMETERS)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorMicrometersField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.MICROMETERS)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorMillimetersField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.MILLIMETERS)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorCentimetersField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.CENTIMETERS)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorInchesField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.INCHES)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorFeetField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.FEET)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorYardsField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.YARDS)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorMetersField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.METERS)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorMilesField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.MILES)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorKilometersField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.KILOMETERS)
                        },

                view!!.findViewById<CalculatorEditTextField>(R.id.lengthCalculatorNauticalMilesField)
                        .also {
                            it.setCalculatorFieldType(LengthFieldType.NAUTICAL_MILES)
                        })
    }

    override fun getCalculatorTypeViewModel(): LengthCalculatorViewModel {
        return lengthCalculatorViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
