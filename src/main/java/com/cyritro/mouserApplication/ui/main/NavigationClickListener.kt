/*
 * Handles toolbar up clicks. On the TOOLS tab it forwards a back press to each child fragment of
 * the "tools" fragment that implements OnBackPressed. On other tabs it pops one back-stack entry,
 * if there is one.
 */
package com.cyritro.mouserApplication.ui.main

import android.view.View
import androidx.fragment.app.FragmentManager

class NavigationClickListener(val fragmentManager: FragmentManager, val activity: MainActivity): View.OnClickListener {

  override fun onClick(view: View) {
    if (activity.selectedTab == MouserTab.TOOLS) {
      val fragment = activity.supportFragmentManager.findFragmentByTag("tools")
      fragment?.childFragmentManager?.fragments?.forEach { (it as? OnBackPressed)?.onBackPressed() }
    } else if (fragmentManager.backStackEntryCount > 0) {
      fragmentManager.popBackStack()
    }
  }
}
