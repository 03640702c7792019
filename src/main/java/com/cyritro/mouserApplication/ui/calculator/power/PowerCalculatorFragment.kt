package com.cyritro.mouserApplication.ui.calculator.power

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_power_calculator.*

class PowerCalculatorFragment : BaseCalculatorFragment() {

    // Assigned by the inject call in setUpCalculator. The viewModels lambda reads it when
    // powerCalculatorViewModel is first accessed, so that access must come after injection or the
    // lateinit read throws.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    /** the Calculator that is associated with this Fragment */
    override fun getCalculator(): Calculator
        = requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!

    /** the List of CalculatorEditTextFields that make up the power calculator */
    override fun getCalculatorFields(): List<CalculatorEditTextField> {

            // This runs on every call and needs the inflated layout, because the synthetic
            // view properties resolve against the fragment's view. Each field is tagged with its
            // unit so that a change is reported with the matching PowerFieldType.
            powerCalculatorPicowattsField.setCalculatorFieldType(PowerFieldType.PICOWATTS)
            powerCalculatorNanowattsField.setCalculatorFieldType(PowerFieldType.NANOWATTS)
            powerCalculatorMicrowattsField.setCalculatorFieldType(PowerFieldType.MICROWATTS)
            powerCalculatorMilliwattsField.setCalculatorFieldType(PowerFieldType.MILLIWATTS)
            powerCalculatorWattsField.setCalculatorFieldType(PowerFieldType.WATTS)
            powerCalculatorKilowattsField.setCalculatorFieldType(PowerFieldType.KILOWATTS)
            powerCalculatorMegawattsField.setCalculatorFieldType(PowerFieldType.MEGAWATTS)
            powerCalculatorGigawattsField.setCalculatorFieldType(PowerFieldType.GIGAWATTS)
            powerCalculatorTerawattsField.setCalculatorFieldType(PowerFieldType.TERAWATTS)
            powerCalculatorPetawattsField.setCalculatorFieldType(PowerFieldType.PETAWATTS)
            powerCalculatorExawattsField.setCalculatorFieldType(PowerFieldType.EXAWATTS)

            powerCalculatorJoulesPerSecondField.setCalculatorFieldType(PowerFieldType.JOULES_PER_SECOND)
            powerCalculatorFootForceField.setCalculatorFieldType(PowerFieldType.FOOT_POUND_FORCE)
            powerCalculatorHorsepowerField.setCalculatorFieldType(PowerFieldType.HORSEPOWER)
            powerCalculatorKilovoltAmperesField.setCalculatorFieldType(PowerFieldType.KILOVOLT_AMPERES)
            powerCalculatorVoltAmperesField.setCalculatorFieldType(PowerFieldType.VOLT_AMPERES)

            // Listed in the same order that PowerFieldType declares its constants.
            return listOf<CalculatorEditTextField>(
                powerCalculatorPicowattsField,
                powerCalculatorNanowattsField,
                powerCalculatorMicrowattsField,
                powerCalculatorMilliwattsField,
                powerCalculatorWattsField,
                powerCalculatorKilowattsField,
                powerCalculatorMegawattsField,
                powerCalculatorGigawattsField,
                powerCalculatorTerawattsField,
                powerCalculatorPetawattsField,
                powerCalculatorExawattsField,

                powerCalculatorJoulesPerSecondField,
                powerCalculatorFootForceField,
                powerCalculatorHorsepowerField,
                powerCalculatorKilovoltAmperesField,
                powerCalculatorVoltAmperesField
            )

        }

    /** the layout for the PowerCalculatorFragment */
    override fun getLayoutResId(): Int
        = R.layout.fragment_power_calculator

    /** a new instance of the PowerCalculatorViewModel */
    private val powerCalculatorViewModel: PowerCalculatorViewModel by viewModels { viewModelFactory.create(this, null) }

    /** the CalculatorTypeViewModel for the PowerCalculatorFragment */
    override fun getCalculatorTypeViewModel(): PowerCalculatorViewModel
        = powerCalculatorViewModel

    companion object {

        /**
         * a new instance of the PowerCalculatorFragment that is associated with the given Calculator
         * @param calculator the calculator to be used for this PowerCalculatorFragment
         * @return a new PowerCalculatorFragment with "calculator" bundled along with it
         */
        fun newInstance(calculator: Calculator): PowerCalculatorFragment {

            // place the PowerCalculatorFragment in a bundle with "calculator"
            val powerCalculatorFragment = PowerCalculatorFragment()
            // Fragment arguments are restored when the fragment is recreated, so the calculator
            // getter reads them back instead of keeping a field. Creating the fragment without
            // this key makes that getter's !! throw.
            val args = Bundle().apply {
                putParcelable(BUNDLE_CALCULATOR, calculator)
            }
            powerCalculatorFragment.arguments = args

            return powerCalculatorFragment
        }
    }



    /** sets up dependency injection for this Fragment */
    override fun setUpCalculator() {
        (requireActivity().application as MouserApplication).component.inject(this)
    }
}
