/*
 * The actions a settings row can trigger, with NONE meaning no action.
 */
package com.cyritro.mouserApplication.data.model

enum class SettingsActionType {
    NONE,
    CHANGE_CURRENCY,
    CHANGE_LANGUAGE,
    CHANGE_THEME,
    ANALYTICS,
    VIEW_PRIVACY,
    VIEW_HELP,
    FEEDBACK,
    SETTINGS,
    CONVERSION_CALCULATORS
}
