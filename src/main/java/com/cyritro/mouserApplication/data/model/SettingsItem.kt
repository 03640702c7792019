/*
 * One settings row; open, so rows can be subclassed, and it defaults to no action.
 */
package com.cyritro.mouserApplication.data.model

open class SettingsItem(val title: String,
                        val subTitle: String?,
                        val disclosureType: SettingsDisclosureType,
                        val actionType: SettingsActionType = SettingsActionType.NONE)
