/*
 * A titled group of settings rows with an optional footer, empty by default.
 */
package com.cyritro.mouserApplication.data.model

data class SettingsSection(val title: String,
                           val options: List<SettingsItem>,
                           val footerMessage: String = "")
