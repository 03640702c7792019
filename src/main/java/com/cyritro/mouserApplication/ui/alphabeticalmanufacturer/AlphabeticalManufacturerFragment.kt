/*
 * Hosts the A-to-Z manufacturer index screen. On init it injects the presenter, attaches itself as
 * the presenter's view and builds the list. A tapped letter goes from the adapter callback to the
 * presenter. The presenter then calls back navigateToManufacturerListPage, which swaps in the
 * manufacturer list for that letter.
 */
package com.cyritro.mouserApplication.ui.alphabeticalmanufacturer

import androidx.recyclerview.widget.LinearLayoutManager

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration
import com.cyritro.mouserApplication.ui.manufacturer.ManufacturerListFragment

import kotlinx.android.synthetic.main.fragment_alphabetical_manufacturer.*

import javax.inject.Inject

class AlphabeticalManufacturerFragment : BaseFragment(), AlphabeticalManufacturerContract.View {

    @Inject
    lateinit var alphabeticalManufacturerPresenter: AlphabeticalManufacturerPresenter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_alphabetical_manufacturer
    }

    /**
     * Injection must come first because the presenter is lateinit, and both setUpPresenter and the
     * click callback read it.
     */
    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)

        setUpPresenter()
        setUpRecyclerView()
    }

    override fun navigateToManufacturerListPage(character: String) {
        // Replacing the container and adding the transaction to the back stack lets the back
        // button return to this index.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ManufacturerListFragment.newInstance(character))
            .addToBackStack(null)
            .commit()
    }

    private fun setUpPresenter() {
       alphabeticalManufacturerPresenter.attachView(this)
    }

    private fun setUpRecyclerView() {
        alphabeticalManufacturerRecyclerView.layoutManager = LinearLayoutManager(alphabeticalManufacturerRecyclerView.context)
        // The adapter only reports which letter was tapped; routing through the presenter keeps
        // navigation decisions out of the list.
        alphabeticalManufacturerRecyclerView.adapter = AlphabeticalManufacturerAdapter(alphabeticalManufacturerRecyclerView.context) {
            alphabeticalManufacturerPresenter.manufacturerCharacterClicked(it)
        }
        alphabeticalManufacturerRecyclerView.addItemDecoration(VerticalItemDecoration(alphabeticalManufacturerRecyclerView.context))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
