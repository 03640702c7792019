/*
 * Hosts the tools screen: a calculator list and the chosen calculator, both shown as child
 * fragments. The layout is single-pane on phones or master-detail on tablets, picked by an integer
 * resource. In init the fragment injects its factory, reports the device type to the view model
 * and observes two navigation events. One event places a list fragment. The other maps a
 * calculator's type to a calculator fragment and shows it, tagged with the calculator's title. On
 * phones that fragment covers the list and goes on the back stack; on tablets it goes into a
 * separate detail container.
 */
package com.cyritro.mouserApplication.ui.tools

import androidx.fragment.app.viewModels
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.data.model.CalculatorType
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.btu.BtuCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.length.LengthCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.power.PowerCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.weight.WeightCalculatorFragment
import com.cyritro.mouserApplication.ui.calculators.CalculatorsFragment
import com.cyritro.mouserApplication.util.EventObserver
import com.cyritro.mouserApplication.util.ViewModelFactory
import javax.inject.Inject

class ToolsFragment : BaseFragment() {

    /**
     * Filled by component injection in init; the view model delegate reads it, so reading
     * toolsViewModel before injection throws because the property is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory.Factory

    /**
     * The factory is called lazily on first access, so that access must come after
     * app.component.inject(this).
     */
    val toolsViewModel: ToolsViewModel by viewModels {
        viewModelFactory.create(this, null)
    }

    /**
     * Any nonzero value of the showCalculatorMasterDetail resource selects the tablet layout. It
     * is computed once and needs an attached context.
     */
    val isTablet: Boolean by lazy {
        requireContext().resources.getInteger(R.integer.showCalculatorMasterDetail) != 0
    }

    override fun getLayoutResId() = R.layout.fragment_tools

    override fun init() {

        // Component Injection
        val app = requireActivity().application as MouserApplication
        app.component.inject(this)

        // LiveData hands its latest value to observers that become active later, so events set
        // here still reach the observers registered below.
        toolsViewModel.setDeviceType(isTablet)

        // Detect navigation to a selected calculator
        toolsViewModel.getNavigateToCalculator().observe(viewLifecycleOwner, EventObserver { calculator ->
            openCalculator(calculator)
        })

        // The event carries no data; only the device type decides which list container is used.
        toolsViewModel.getNavigateToCalculators().observe(viewLifecycleOwner, EventObserver {
            if (isTablet) {
                showTabletCalculatorList()
            } else {
                showMobileCalculatorList()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun openCalculator(calculator: Calculator) {

        // Types not listed here, BTU included, all fall through to BtuCalculatorFragment.
        val calculatorFragment = when (calculator.calculatorType) {
            CalculatorType.RESISTOR_COLOR -> ResistorCalculatorFragment.newInstance(calculator)
            CalculatorType.OHMS_LAW -> OhmsCalculatorFragment.newInstance(calculator)
            CalculatorType.CAPACITANCE_CONVERSION -> CapacitanceCalculatorFragment.newInstance(calculator)
            CalculatorType.DECIMAL_TO_FRACTION -> DecimalFractionCalculatorFragment.newInstance(calculator)
            CalculatorType.LENGTH_CONVERSION -> LengthCalculatorFragment.newInstance(calculator)
            CalculatorType.POWER_CONVERSION -> PowerCalculatorFragment.newInstance(calculator)
            CalculatorType.PRESSURE_CONVERSION -> PressureCalculatorFragment.newInstance(calculator)
            CalculatorType.TEMPERATURE_CONVERSION -> TemperatureCalculatorFragment.newInstance(calculator)
            CalculatorType.VOLUME_AND_MASS -> VolumeMassCalculatorFragment.newInstance(calculator)
            CalculatorType.WEIGHT_CONVERSION -> WeightCalculatorFragment.newInstance(calculator)

            else -> BtuCalculatorFragment.newInstance(calculator)
        }

        // title is a string resource ID; the resolved text becomes the fragment tag and back-stack
        // name that the duplicate check in the show methods compares against.
        val calculatorTitle = getString(calculator.title)

        if (isTablet) {
            showTabletCalculator(calculatorTitle, calculatorFragment)
        } else {
            showMobileCalculator(calculatorTitle, calculatorFragment)
        }
    }

    /**
     * Replaces the phone container's contents with a new list and records the step, so Back
     * restores whatever was there before.
     */
    fun showMobileCalculatorList() {
        childFragmentManager.beginTransaction()
            .replace(R.id.toolsMobileCalculatorListContainer, CalculatorsFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Displays the calculator page.
     * If the current page equals [calculatorTitle], this does nothing.
     */
    fun showMobileCalculator(
        calculatorTitle: String,
        calculatorFragment: BaseCalculatorFragment
    ) {

        // Only the most recently added child fragment is checked, so selecting the calculator
        // already on screen commits nothing and adds no duplicate back-stack entry.
        if (childFragmentManager.fragments.isNotEmpty()
            && childFragmentManager.fragments.last().tag == calculatorTitle) {
            return
        }

        // Uses the same container as the list, so the calculator covers it; the back-stack entry,
        // named by the title, lets Back return to the list.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.toolsMobileCalculatorListContainer,
                calculatorFragment,
                calculatorTitle
            )
            .addToBackStack(calculatorTitle)
            .commit()
    }

    /**
     * Places the calculator in the detail container beside the list without touching the back
     * stack, so switching calculators swaps the detail pane and Back does not step through earlier
     * choices.
     */
    fun showTabletCalculator(
        calculatorTitle: String,
        calculatorFragment: BaseCalculatorFragment
    ) {
        if (childFragmentManager.fragments.isNotEmpty()
            && childFragmentManager.fragments.last().tag == calculatorTitle) {
            return
        }

        childFragmentManager.beginTransaction()
            .replace(
                R.id.toolsCalculatorContainer,
                calculatorFragment,
                calculatorTitle
            )
            .commit()
    }

    /**
     * Same as the phone version but targets the tablet list container, and also pushes a
     * back-stack entry.
     */
    fun showTabletCalculatorList() {
        childFragmentManager.beginTransaction()
            .replace(R.id.toolsTabletCalculatorListContainer, CalculatorsFragment())
            .addToBackStack(null)
            .commit()
    }
}
