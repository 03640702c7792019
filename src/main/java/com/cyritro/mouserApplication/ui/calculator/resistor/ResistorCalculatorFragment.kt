/*
 * Hosts the resistor color-band calculator screen. It turns band picks made in a column of spinner
 * fields into calls on a ResistorCalculatorViewModel and renders that model's LiveData back onto
 * the views. The calculator to show arrives as a Parcelable argument set by newInstance.
 * setUpCalculator must run first: it injects the factory the view model needs, gives each field a
 * ResistorFieldType, registers this fragment as the band listener and subscribes to the view
 * model. Whenever the view model publishes a band count, applyNumberOfBands relabels and refills
 * the third to sixth fields and hides the ones that count does not use.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorField
import com.cyritro.mouserApplication.util.ViewModelFactory
import kotlinx.android.synthetic.main.fragment_resistor_calculator.*
import javax.inject.Inject

/**
 * Serves as the ResistorFieldListener for the band fields, so every color pick reaches the view
 * model through onColorBandSelected.
 */
class ResistorCalculatorFragment : BaseCalculatorFragment(), ResistorFieldListener {

    /**
     * Must be set before resistorCalculatorViewModel is first read. The injection at the start of
     * setUpCalculator sets it, and any earlier read would throw because the property is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    companion object {
        /**
         * Stores the calculator under BUNDLE_CALCULATOR so getCalculator can read it back.
         * Fragment arguments are kept when the system re-creates the fragment.
         */
        fun newInstance(calculator: Calculator): ResistorCalculatorFragment {
            return ResistorCalculatorFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(BUNDLE_CALCULATOR, calculator)
                arguments = bundle
            }
        }
    }

    /**
     * Built lazily on first access and scoped to this fragment, so it depends on viewModelFactory
     * already being injected.
     */
    private val resistorCalculatorViewModel: ResistorCalculatorViewModel by viewModels {
        viewModelFactory.create(this, null)
    }

    override fun onColorBandSelected(resistorFieldType: ResistorFieldType, colorResId: Int) {
        resistorCalculatorViewModel.resistorBandSelected(resistorFieldType, colorResId)
    }

    // MARK: Inherited Functions

    override fun getLayoutResId(): Int = R.layout.fragment_resistor_calculator

    /**
     * The !! fails fast if the argument is missing; newInstance always puts it in.
     */
    override fun getCalculator(): Calculator = requireArguments().getParcelable<Calculator>(BUNDLE_CALCULATOR)!!

    /**
     * The result field is left out of this list; it only receives its type in setUpCalculator.
     */
    override fun getCalculatorFields(): List<CalculatorField> {
        return listOf(
            resistorCalculatorNumberOfBandsField,
            resistorCalculatorFirstBandField,
            resistorCalculatorSecondBandField,
            resistorCalculatorThirdBandField,
            resistorCalculatorFourthBandField,
            resistorCalculatorFifthBandField,
            resistorCalculatorSixthBandField
        )
    }

    override fun getCalculatorTypeViewModel(): ResistorCalculatorViewModel {
        return resistorCalculatorViewModel
    }

    override fun setUpCalculator() {
        (requireActivity().application as MouserApplication).component.inject(this)
        hideResetButton()

        // These starting types match the five- and six-band layout. applyNumberOfBands reassigns
        // the third, fourth and fifth types whenever the count changes.
        resistorCalculatorNumberOfBandsField.setCalculatorFieldType(ResistorFieldType.NUMBER_OF_BANDS)
        resistorCalculatorFirstBandField.setCalculatorFieldType(ResistorFieldType.FIRST_BAND)
        resistorCalculatorSecondBandField.setCalculatorFieldType(ResistorFieldType.SECOND_BAND)
        resistorCalculatorThirdBandField.setCalculatorFieldType(ResistorFieldType.THIRD_BAND)
        resistorCalculatorFourthBandField.setCalculatorFieldType(ResistorFieldType.MULTIPLIER_BAND)
        resistorCalculatorFifthBandField.setCalculatorFieldType(ResistorFieldType.TOLERANCE_BAND)
        resistorCalculatorSixthBandField.setCalculatorFieldType(ResistorFieldType.PPM_BAND)
        resistorCalculatorResultField.setCalculatorFieldType(ResistorFieldType.RESULT)

        // Only the first two digit fields get fixed options here; the later fields are filled per
        // band count. The number-of-bands field gets no listener from this fragment.
        resistorCalculatorNumberOfBandsField.setSpinnerOptions(
            ResistorUtils.numberOfBandsValues
        )
        resistorCalculatorFirstBandField.setSpinnerOptions(ResistorUtils.bandsValues)
        resistorCalculatorFirstBandField.setResistorFieldListener(this)

        resistorCalculatorSecondBandField.setSpinnerOptions(ResistorUtils.bandsValues)
        resistorCalculatorSecondBandField.setResistorFieldListener(this)

        resistorCalculatorThirdBandField.setResistorFieldListener(this)
        resistorCalculatorFourthBandField.setResistorFieldListener(this)
        resistorCalculatorFifthBandField.setResistorFieldListener(this)
        resistorCalculatorSixthBandField.setResistorFieldListener(this)

        resistorCalculatorResetButton.setOnClickListener {
            resistorCalculatorViewModel.resetClicked()
        }

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // they never touch stale views.
        resistorCalculatorViewModel.numberOfBands.observe(viewLifecycleOwner, Observer { numberOfBands ->
            this.applyNumberOfBands(numberOfBands)
        })

        // Observe Selected Bands Change
        resistorCalculatorViewModel.selectedResistorBands.observe(viewLifecycleOwner, Observer { resistorBands ->
            resistorCalculatorView.setResistorBands(resistorBands)
        })

        resistorCalculatorViewModel.displayMatchingProductsEnabled.observe(viewLifecycleOwner, Observer { matchingProductsEnabled ->
            resistorCalculatorMatchingProductsButton.setEnabled(matchingProductsEnabled)
            // The disabled state is also shown by halving the button's opacity.
            resistorCalculatorMatchingProductsButton.alpha = if (matchingProductsEnabled) 1.0f else 0.5f
        })

        // MARK: Observe Results Change
        resistorCalculatorViewModel.resistorResult.observe(viewLifecycleOwner, Observer { result ->
            resistorCalculatorResultTextView.text = result
        })

        resistorCalculatorMatchingProductsButton.setOnClickListener {
            resistorCalculatorViewModel.updateNumberOfBands()
        }
    }

    private fun applyNumberOfBands(numberOfBands: Int) {
        // With a count of 4, or any value other than 5 or 6, the fields read digit, digit,
        // multiplier, tolerance. A count of 5 reads three digits, multiplier, tolerance, and 6
        // adds a ppm band after those.
        if (numberOfBands == 5 || numberOfBands == 6) {

            // Passes 0 as the symbol, where the other fields pair a role title with a position
            // title.
            resistorCalculatorThirdBandField.setTitleAndSymbol(R.string.resistor_third_band_title, 0)
            resistorCalculatorThirdBandField.setCalculatorFieldType(ResistorFieldType.THIRD_BAND)
            resistorCalculatorThirdBandField.setSpinnerOptions(ResistorUtils.bandsValues)

            resistorCalculatorFourthBandField.setTitleAndSymbol(R.string.resistor_multiplier_band_title, R.string.resistor_fourth_band_title)
            resistorCalculatorFourthBandField.setCalculatorFieldType(ResistorFieldType.MULTIPLIER_BAND)
            resistorCalculatorFourthBandField.setSpinnerOptions(ResistorUtils.multiplierValues)

            resistorCalculatorFifthBandField.setTitleAndSymbol(R.string.resistor_tolerance_band_title, R.string.resistor_fifth_band_title)
            resistorCalculatorFifthBandField.setCalculatorFieldType(ResistorFieldType.TOLERANCE_BAND)
            resistorCalculatorFifthBandField.setSpinnerOptions(ResistorUtils.toleranceValues)
            resistorCalculatorFifthBandField.visible()

            // The sixth field receives its options only when it is shown.
            if (numberOfBands == 6) {
                resistorCalculatorSixthBandField.setSpinnerOptions(ResistorUtils.ppmValues)
                resistorCalculatorSixthBandField.visible()
            } else {
                resistorCalculatorSixthBandField.gone()
            }
        } else {

            // The third field moves from the digit role to the multiplier role. Its title, type
            // and options are changed together so the shown role, the reported type and the
            // offered values stay consistent.
            resistorCalculatorThirdBandField.setTitleAndSymbol(R.string.resistor_multiplier_band_title, R.string.resistor_third_band_title)
            resistorCalculatorThirdBandField.setCalculatorFieldType(ResistorFieldType.MULTIPLIER_BAND)
            resistorCalculatorThirdBandField.setSpinnerOptions(ResistorUtils.multiplierValues)

            resistorCalculatorFourthBandField.setTitleAndSymbol(R.string.resistor_tolerance_band_title, R.string.resistor_fourth_band_title)
            resistorCalculatorFourthBandField.setCalculatorFieldType(ResistorFieldType.TOLERANCE_BAND)
            resistorCalculatorFourthBandField.setSpinnerOptions(ResistorUtils.toleranceValues)

            // These two fields reappear only when a later count of 5 or 6 arrives.
            resistorCalculatorFifthBandField.gone()
            resistorCalculatorSixthBandField.gone()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
