/*
 * Dialog that shows one formula image, whose drawable resource id is passed in as an Int through
 * newInstance. When the view is created, the toolbar is set up first and then the image is loaded
 * from that stored argument. Both helpers read view with !!, so they only work between
 * onCreateView and onDestroyView.
 */
package com.cyritro.mouserApplication.ui.calculator.formula

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.cyritro.mouserApplication.R

class CalculatorFormulaDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_FORMULA = "ARG_FORMULA"

        /**
         * The formula id goes into the arguments bundle rather than a field, so it survives the
         * system recreating the fragment.
         */
        fun newInstance(formula: Int): CalculatorFormulaDialogFragment =
            CalculatorFormulaDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_FORMULA, formula)
                }
            }
    }

    fun showFormulaImage() {
        val formula = requireArguments().getInt(ARG_FORMULA)
        view!!.findViewById<ImageView>(R.id.calculatorFormulaImageView).setImageResource(formula)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MouserPopupDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_conversion_calculator_equation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        showFormulaImage()
    }

    fun setUpToolbar() {
        view!!.findViewById<Toolbar>(R.id.calculatorFormulaToolbar).title = getString(R.string.conversion_calculator_formula_title)
        view!!.findViewById<Toolbar>(R.id.calculatorFormulaToolbar).inflateMenu(R.menu.menu_calculator_formula)
        // A click on any menu item closes the dialog, and returning true marks the click as
        // handled.
        view!!.findViewById<Toolbar>(R.id.calculatorFormulaToolbar).setOnMenuItemClickListener {
            dismiss()
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
