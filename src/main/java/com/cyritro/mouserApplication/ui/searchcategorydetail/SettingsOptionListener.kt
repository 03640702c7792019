/*
 * Callback contract a settings row uses to report a row tap or a switch change.
 */
package com.cyritro.mouserApplication.ui.searchcategorydetail

import com.cyritro.mouserApplication.data.model.SettingsItem

interface SettingsOptionListener {
    fun onSettingsOptionClicked(settingsItem: SettingsItem)
    fun onSettingsOptionToggled(settingsItem: SettingsItem, isChecked: Boolean)

}
