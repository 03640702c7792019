/*
 * Hosts the specification list. newInstance puts the part and category into the arguments, and
 * init injects dependencies, builds the RecyclerView and attaches the presenter, which then reads
 * those arguments. Start and stop are passed on to the presenter so it can listen for updates, and
 * the view is detached when destroyed.
 */
package com.cyritro.mouserApplication.ui.specification

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Specification
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_specification.*

class SpecificationFragment : BaseFragment(), SpecificationContract.View {

    @Inject lateinit var specificationPresenter: SpecificationPresenter
    private lateinit var specificationAdapter: SpecificationAdapter

    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        // Must run before setUpPresenter, because setPartDetails may call showPartSpecification at
        // once. That uses the lateinit adapter and would throw if the adapter were not yet
        // assigned.
        setUpRecyclerView()
        setUpPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the presenter from pushing data into a view that no longer exists.
        specificationPresenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        specificationPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        specificationPresenter.onStop()
    }

    fun setUpPresenter() {
        specificationPresenter.attachView(this)
        // Without arguments nothing is passed, and the list stays empty until an update event
        // arrives.
        arguments?.let {
            specificationPresenter.setPartDetails(it.getParcelable(partArgKey),
                    it.getString(categoryArgKey))
        }
    }

    fun setUpRecyclerView() {
        specificationAdapter = SpecificationAdapter(requireContext())
        specificationRecyclerView.run {
            adapter = specificationAdapter
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(VerticalItemDecoration(context))
        }
    }

    override fun showPartSpecification(specifications: List<Specification>) {
        specificationAdapter.setContent(specifications)
    }

    override fun getLayoutResId() = R.layout.fragment_specification

    companion object {

        /**
         * These keys are shared by newInstance and setUpPresenter, so renaming one without the
         * other loses the data.
         */
        var partArgKey = "ARG_PART"
        var categoryArgKey = "ARG_CATEGORY"

        fun newInstance(part: Part?, category: String?): SpecificationFragment {
            val specificationFragment = SpecificationFragment()
            val extras = Bundle().apply {
                // A null part is stored as is. The presenter ignores it.
                putParcelable(partArgKey, part)
                putString(categoryArgKey, category)
            }
            specificationFragment.arguments = extras
            return specificationFragment
        }
    }
}
