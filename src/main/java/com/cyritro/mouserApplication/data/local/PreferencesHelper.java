package com.cyritro.mouserApplication.data.local;

import android.content.SharedPreferences;

/**
 * App flags kept in the shared preferences file: the device id sent with every API request, and
 * whether the browse drop-down and product swipe tutorials were completed. Its keys differ from
 * those of SettingsSourceImpl and LocaleManager, which use the same file.
 */
public class PreferencesHelper {

    public static final String PREF_DEVICE_ID = "PREF_HELPER_DEVICE_ID";
    public static final String PREF_DROPDOWN_TUTORIAL_COMPLETE = "PREF_HELPER_DROPDOWN_TUTORIAL_COMPLETE";
    public static final String PREF_SWIPE_TUTORIAL_COMPLETE = "PREF_HELPER_SWIPE_TUTORIAL_COMPLETE";

    private final SharedPreferences sharedPreferences;

    public PreferencesHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /** The stored device id, or "" when none was stored. */
    public String getDeviceId() {
        String deviceId = sharedPreferences.getString(PREF_DEVICE_ID, "");
        return deviceId == null ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        sharedPreferences.edit().putString(PREF_DEVICE_ID, deviceId).apply();
    }

    public boolean isDropdownTutorialComplete() {
        return sharedPreferences.getBoolean(PREF_DROPDOWN_TUTORIAL_COMPLETE, false);
    }

    public void setDropdownTutorialCompleted() {
        sharedPreferences.edit().putBoolean(PREF_DROPDOWN_TUTORIAL_COMPLETE, true).apply();
    }

    public boolean isSwipeTutorialComplete() {
        return sharedPreferences.getBoolean(PREF_SWIPE_TUTORIAL_COMPLETE, false);
    }

    public void setSwipeTutorialCompleted() {
        sharedPreferences.edit().putBoolean(PREF_SWIPE_TUTORIAL_COMPLETE, true).apply();
    }
}
