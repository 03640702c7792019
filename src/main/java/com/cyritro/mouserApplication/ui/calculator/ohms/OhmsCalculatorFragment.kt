/*
 * Hosts the Ohm's law calculator screen: newInstance puts a Calculator in the arguments bundle and
 * getCalculator reads it back. setUpCalculator needs an existing view, since it uses requireView
 * and viewLifecycleOwner. It injects the view model factory, which the lazily created view model
 * needs, then tags the four fields with their OhmsFieldType and wires the calculate button. The
 * view model's calculateEnabled value drives the button's enabled state and opacity, and a click
 * asks the view model to calculate.
 */
package com.cyritro.mouserApplication.ui.calculator.ohms

import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject

class OhmsCalculatorFragment : BaseCalculatorFragment() {

    companion object {
        fun newInstance(calculator: Calculator): OhmsCalculatorFragment {
            val fragment = OhmsCalculatorFragment()
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_CALCULATOR, calculator)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    /**
     * Built on first access through viewModelFactory, so injection must have happened before
     * anything reads this property.
     */
    private val ohmsCalculatorViewModel: OhmsCalculatorViewModel by viewModels { viewModelFactory.create(this, null) }

    override fun getCalculator(): Calculator {
        // The !! throws when the arguments hold no Calculator, and requireArguments throws when
        // there are no arguments at all.
        return requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!
    }

    override fun getLayoutResId() = R.layout.fragment_ohms_calculator

    /**
     * This looks the fields up again on every call. The list is empty while no view exists.
     */
    override fun getCalculatorFields(): List<CalculatorEditTextField>
        = listOfNotNull(view?.findViewById(R.id.ohmsCalculatorVoltageField),
                view?.findViewById(R.id.ohmsCalculatorCurrentField),
                view?.findViewById(R.id.ohmsCalculatorResistanceField),
                view?.findViewById(R.id.ohmsCalculatorPowerField))

    override fun setUpCalculator() {
        (requireActivity().application as MouserApplication).component.inject(this)

        // Tied to viewLifecycleOwner, so updates stop once this view is destroyed.
        ohmsCalculatorViewModel.calculateEnabled.observe(viewLifecycleOwner, Observer { calculateEnabled ->
            setCalculateButtonEnabled(calculateEnabled)
        })

        requireView().findViewById<CalculatorEditTextField>(R.id.ohmsCalculatorVoltageField).setCalculatorFieldType(OhmsFieldType.VOLTAGE)
        requireView().findViewById<CalculatorEditTextField>(R.id.ohmsCalculatorResistanceField).setCalculatorFieldType(OhmsFieldType.RESISTANCE)
        requireView().findViewById<CalculatorEditTextField>(R.id.ohmsCalculatorPowerField).setCalculatorFieldType(OhmsFieldType.POWER)
        requireView().findViewById<CalculatorEditTextField>(R.id.ohmsCalculatorCurrentField).setCalculatorFieldType(OhmsFieldType.CURRENT)

        // Clicks go straight to the view model; the enabled state set by the observer above
        // decides whether they can happen.
        requireView().findViewById<Button>(R.id.calculatorCalculateButton).setOnClickListener {
            ohmsCalculatorViewModel.calculate()
        }
    }

    override fun getCalculatorTypeViewModel(): OhmsCalculatorViewModel {
        return ohmsCalculatorViewModel
    }

    private fun setCalculateButtonEnabled(enabled: Boolean) {
        val calculateButton = requireView().findViewById<Button>(R.id.calculatorCalculateButton)
        calculateButton.isEnabled = enabled
        // An enabled button is fully opaque and a disabled one is drawn at 70% opacity.
        calculateButton.alpha = when (enabled) {
            true -> 1.0f
            false -> .7f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
