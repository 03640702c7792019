/*
 * Settings row shown as a switch holding its value, with the analytics action.
 */
package com.cyritro.mouserApplication.data.model

class SwitchSettingsItem(switchTitle: String, switchDescription: String?, val switchValue: Boolean) : SettingsItem(switchTitle, switchDescription, SettingsDisclosureType.SWITCH, SettingsActionType.ANALYTICS)
