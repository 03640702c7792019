/*
 * How a settings row shows its trailing control or marker.
 */
package com.cyritro.mouserApplication.data.model

enum class SettingsDisclosureType {
    NONE,
    EXTERNAL,
    SWITCH,
    NEW
}
