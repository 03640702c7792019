/*
 * Pager adapter built from parallel lists of fragments and titles. The page count comes from
 * fragments alone, so if titles is shorter, getPageTitle throws IndexOutOfBoundsException.
 */
package com.cyritro.mouserApplication.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cyritro.mouserApplication.ui.common.FixedFragmentStatePagerAdapter

open class BaseTabAdapter(
        fragmentManager: FragmentManager,
        var titles: List<String> = listOf(),
        var fragments: List<Fragment> = listOf())
    : FixedFragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): String {
        return titles[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
