/*
 * Shows a volume conversion screen built on the shared calculator base. newInstance packs a
 * Calculator into the fragment arguments, and setUpCalculator injects the view-model factory. The
 * lazily created view model is then built from that factory. getCalculatorFields tags each of the
 * 22 input views in the layout with its VolumeMassFieldType and returns them in enum order. The
 * overrides hand the base class the layout id, the Calculator from the arguments, the view model
 * and the field list. The injection in setUpCalculator has to come before the view model is first
 * read, because the delegate needs the factory.
 */
package com.cyritro.mouserApplication.ui.calculator.volumemass

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject

class VolumeMassCalculatorFragment : BaseCalculatorFragment() {

    /**
     * Filled by the component injection in setUpCalculator; because it is lateinit, reading it
     * before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    /**
     * The viewModels delegate is lazy, so viewModelFactory is only read on first access, which is
     * why injection must have happened by then; the resulting view model is scoped to this
     * fragment and outlives its view.
     */
    private val volumeMassCalculatorViewModel by viewModels<VolumeMassCalculatorViewModel> { viewModelFactory.create(this, null) }

    /**
     * Casts the application to MouserApplication and injects into this fragment; the cast throws
     * ClassCastException under any other Application class.
     */
    override fun setUpCalculator() {
        (requireActivity().application as MouserApplication).component.inject(this)
    }

    override fun getCalculator(): Calculator {
        // Reads back the Calculator that newInstance stored; requireArguments throws
        // IllegalStateException if the fragment has no arguments, and !! throws
        // NullPointerException if the key is absent, so create this fragment through newInstance.
        return requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!
    }

    override fun getLayoutResId(): Int = R.layout.fragment_volume_mass_calculator

    override fun getCalculatorTypeViewModel(): VolumeMassCalculatorViewModel = volumeMassCalculatorViewModel

    /**
     * Uses requireView, so it only works while the fragment's view exists and throws
     * IllegalStateException before a view is created or after it is destroyed.
     */
    override fun getCalculatorFields(): List<CalculatorEditTextField> {
        // Tag every field with its unit first; the same view objects are looked up again below, so
        // each field in the returned list already carries its VolumeMassFieldType.
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorMillilitersField).setCalculatorFieldType(VolumeMassFieldType.MILLILITERS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorUsFluidOuncesField).setCalculatorFieldType(VolumeMassFieldType.US_FLUID_OUNCES)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorImperialFluidOuncesField).setCalculatorFieldType(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorLitersField).setCalculatorFieldType(VolumeMassFieldType.LITRES)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorUsPintsField).setCalculatorFieldType(VolumeMassFieldType.US_PINTS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorImperialPintsField).setCalculatorFieldType(VolumeMassFieldType.IMPERIAL_PINTS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorCubicMillimetersField).setCalculatorFieldType(VolumeMassFieldType.CUBIC_MILLIMETERS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorUsCupsMillimetersField).setCalculatorFieldType(VolumeMassFieldType.US_CUPS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorImperialCupsField).setCalculatorFieldType(VolumeMassFieldType.IMPERIAL_CUPS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorCubicCentimetersField).setCalculatorFieldType(VolumeMassFieldType.CUBIC_CENTIMETERS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorUsQuartsField).setCalculatorFieldType(VolumeMassFieldType.US_QUARTS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorImperialQuartsField).setCalculatorFieldType(VolumeMassFieldType.IMPERIAL_QUARTS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorCubicInchesField).setCalculatorFieldType(VolumeMassFieldType.CUBIC_INCHES)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorUsGallonsField).setCalculatorFieldType(VolumeMassFieldType.US_GALLONS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorImperialGallonsField).setCalculatorFieldType(VolumeMassFieldType.IMPERIAL_GALLONS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorCubicFeetField).setCalculatorFieldType(VolumeMassFieldType.CUBIC_FEET)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorUsTablespoonsField).setCalculatorFieldType(VolumeMassFieldType.US_TABLESPOONS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorImperialTablespoonsField).setCalculatorFieldType(VolumeMassFieldType.IMPERIAL_TABLESPOONS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorCubicMetersField).setCalculatorFieldType(VolumeMassFieldType.CUBIC_METERS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorUsTeaspoonsField).setCalculatorFieldType(VolumeMassFieldType.US_TEASPOONS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorImperialTeaspoonsField).setCalculatorFieldType(VolumeMassFieldType.IMPERIAL_TEASPOONS)
        requireView().findViewById<CalculatorEditTextField>(R.id.volumeMassCalculatorCubicYardsField).setCalculatorFieldType(VolumeMassFieldType.CUBIC_YARDS)

        // Collects the same 22 views in the order of the enum declaration; adding a unit needs an
        // enum constant, a setCalculatorFieldType line above and an add here, or the new field is
        // left out of the list.
        val list = mutableListOf<CalculatorEditTextField>()
        list.add(requireView().findViewById(R.id.volumeMassCalculatorMillilitersField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorUsFluidOuncesField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorImperialFluidOuncesField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorLitersField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorUsPintsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorImperialPintsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorCubicMillimetersField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorUsCupsMillimetersField))

        list.add(requireView().findViewById(R.id.volumeMassCalculatorImperialCupsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorCubicCentimetersField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorUsQuartsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorImperialQuartsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorCubicInchesField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorUsGallonsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorImperialGallonsField))

        list.add(requireView().findViewById(R.id.volumeMassCalculatorCubicFeetField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorUsTablespoonsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorImperialTablespoonsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorCubicMetersField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorUsTeaspoonsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorImperialTeaspoonsField))
        list.add(requireView().findViewById(R.id.volumeMassCalculatorCubicYardsField))

        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the Calculator in the arguments bundle under BUNDLE_CALCULATOR, the key
         * getCalculator reads, so the value survives the framework recreating the fragment.
         */
        fun newInstance(
            calculator: Calculator
        ): VolumeMassCalculatorFragment {

            val bundle =
                Bundle().apply {
                    putParcelable(BUNDLE_CALCULATOR, calculator)
                }

            return VolumeMassCalculatorFragment()
                .apply { arguments = bundle }
        }
    }
}
