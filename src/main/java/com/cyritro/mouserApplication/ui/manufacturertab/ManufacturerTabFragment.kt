/*
 * Shows the manufacturers as two tabs, popular and alphabetical, in a ViewPager linked to a
 * TabLayout. init sets the action bar title and then builds the pager. The cast to MainActivity
 * means this fragment fails if any other activity hosts it.
 */
package com.cyritro.mouserApplication.ui.manufacturertab

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.alphabeticalmanufacturer.AlphabeticalManufacturerFragment
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.base.BaseTabAdapter
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.popularmanufacturer.PopularManufacturerFragment

class ManufacturerTabFragment : BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_tab

    override fun init() {
        (activity as MainActivity).supportActionBar?.setTitle(getString(R.string.products_page))
        setupViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViewPager() {
        // requireView throws if the view does not exist yet, so init must only run once the layout
        // is inflated.
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager)
        val tabStrings = arrayListOf(getString(R.string.manufacturer_popular_tab),
                getString(R.string.manufacturer_alphabet_tab))
        // The order must match tabStrings: index 0 is the popular tab and index 1 is the
        // alphabetical tab.
        val tabFragments = listOf(PopularManufacturerFragment(), AlphabeticalManufacturerFragment())
        // The pages are nested inside this fragment, so they use childFragmentManager and not the
        // activity's manager.
        viewPager.adapter = BaseTabAdapter(childFragmentManager, tabStrings, tabFragments)
        // setupWithViewPager makes one tab for each adapter page and keeps the tab selection in
        // step with swipes.
        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(viewPager)
    }
}
