/*
 * Base for fragments that show child fragments in a scrollable tab strip over a view pager inside
 * the shared tab layout. Subclasses supply the pages and their titles. Page swipes and tab taps
 * are reported back through onPageSelected and onTabSelected, each with the position and the title
 * at that position.
 */
package com.cyritro.mouserApplication.ui.base

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.extensions.onPageSelected

import kotlinx.android.synthetic.main.fragment_tab.*

abstract class BaseTabFragment : BaseFragment() {

    abstract fun getTabFragments(): List<Fragment>

    abstract fun getTabTitles(): List<String>

    abstract fun onTabSelected(pagePosition: Int, pageTitle: String)

    abstract fun onPageSelected(pagePosition: Int, pageTitle: String)

    override fun getLayoutResId() = R.layout.fragment_tab

    override fun init() {
        setHasOptionsMenu(false)
        setupTabs()
    }

    private fun setupTabs() {
        // Using childFragmentManager ties the pages to this fragment. getTabTitles is called again
        // on every selection, so it must keep returning a list that matches the fragments.
        viewpager.adapter = BaseTabAdapter(
                fragmentManager = childFragmentManager,
                titles = getTabTitles(),
                fragments = getTabFragments())

        viewpager.onPageSelected {
            onPageSelected(it, getTabTitles()[it])
        }

        tablayout.tabMode = TabLayout.MODE_SCROLLABLE
        tablayout.setupWithViewPager(viewpager)

        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab ends the callback without notifying the subclass.
                val position = tab?.position ?: return
                this@BaseTabFragment.onTabSelected(position, getTabTitles()[position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
