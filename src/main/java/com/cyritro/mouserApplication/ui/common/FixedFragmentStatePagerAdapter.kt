package com.cyritro.mouserApplication.ui.common

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Base of the app's tab pagers: a FragmentStatePagerAdapter fixed to the behaviour in which only
 * the page on screen is resumed, so a page's onResume means it is the one shown.
 */
abstract class FixedFragmentStatePagerAdapter(fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
