/*
 * Screen for converting between BTU and joules. It tags two CalculatorEditTextField views from the
 * layout with BtuFieldType values and hands them, the Calculator argument and the view model to
 * BaseCalculatorFragment through its overrides. The Calculator travels in the arguments bundle, so
 * instances must come from newInstance. Injection happens in setUpCalculator, which must run
 * before btuCalculatorViewModel is first read, because its lazy factory uses viewModelFactory.
 */
package com.cyritro.mouserApplication.ui.calculator.btu

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_btu_calculator.*

class BtuCalculatorFragment : BaseCalculatorFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory
    // Created lazily on first access; viewModels keeps one instance across configuration changes.
    private val btuCalculatorViewModel: BtuCalculatorViewModel by viewModels { viewModelFactory.create(this, null) }

    companion object {
        fun newInstance(calculator: Calculator): BtuCalculatorFragment {
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_CALCULATOR, calculator)
            val fragment = BtuCalculatorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId() = R.layout.fragment_btu_calculator

    override fun getCalculator(): Calculator {
        // Throws if the bundle lacks the calculator, as when the fragment is built without
        // newInstance.
        return requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!
    }

    override fun getCalculatorFields(): List<CalculatorEditTextField> {
        return listOf(
                btuCalculatorBtuField,
                btuCalculatorJoulesField)
    }

    override fun setUpCalculator() {
        requireActivity().let {
            (it.application as MouserApplication).component.inject(this)
            btuCalculatorBtuField.calculatorFieldType = BtuFieldType.BTU
            btuCalculatorJoulesField.calculatorFieldType = BtuFieldType.JOULES
        }
    }

    override fun getCalculatorTypeViewModel(): BtuCalculatorViewModel {
        return btuCalculatorViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
