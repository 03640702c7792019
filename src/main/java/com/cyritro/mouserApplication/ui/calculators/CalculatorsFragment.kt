/*
 * Lists calculators in a RecyclerView and forwards taps to a ToolsViewModel that it shares with
 * its parent fragment. init injects dependencies, sets the action bar title, observes the view
 * model's list and submits each emission to the adapter, then wires up the RecyclerView.
 * onDestroyView detaches the adapter.
 */
package com.cyritro.mouserApplication.ui.calculators

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.tools.ToolsViewModel
import com.cyritro.mouserApplication.util.ViewModelFactory
import kotlinx.android.synthetic.main.fragment_calculators.*
import javax.inject.Inject

class CalculatorsFragment : BaseFragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory.Factory
  /**
   * Scoped to the parent fragment, so this fragment and its parent use one shared instance.
   * requireParentFragment throws if there is no parent.
   */
  private val toolsViewModel: ToolsViewModel by viewModels({ requireParentFragment() })

  private val calculatorAdapter = CalculatorAdapter{
    toolsViewModel.calculatorClicked(it)
  }

  override fun getLayoutResId() = R.layout.fragment_calculators

  /**
   * The list is observed with viewLifecycleOwner, so the observer ends with the view and a
   * recreated view does not add a second one.
   */
  override fun init() {
    (requireActivity().application as MouserApplication).component.inject(this)

    //Set Action bar title
    (activity as AppCompatActivity).supportActionBar?.title =
        getString(R.string.conversion_calculator_title)

    //Observe Calculator list
    toolsViewModel.getCalculators().observe(viewLifecycleOwner, Observer { calculators -> calculatorAdapter.submitList(calculators)
    })

    setUpRecyclerView()
  }

  fun setUpRecyclerView() {
    calculatorsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    calculatorsRecyclerView.adapter = calculatorAdapter
    calculatorsRecyclerView.addItemDecoration(VerticalItemDecoration(calculatorsRecyclerView.context))
  }

  override fun onDestroyView() {
    // The adapter field lives as long as the fragment, not the view, so detaching it here keeps
    // the destroyed RecyclerView from staying referenced through the adapter.
    calculatorsRecyclerView.adapter = null
    super.onDestroyView()
  }
}
