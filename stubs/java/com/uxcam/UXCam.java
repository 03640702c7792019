/*
 * Stand-in for the UXCam session recording service, written for this project. The service itself
 * cannot run here: this keeps the opt-in state in memory (opted in at start) and writes the events
 * and screen names it would record to the log. Only the members the app calls are present.
 */
package com.uxcam;

import android.util.Log;
import android.view.View;

public final class UXCam {

    private static final String TAG = "UXCam";

    private static boolean optedIn = true;
    private static boolean started;

    private UXCam() {
    }

    public static void startWithKey(String appKey) {
        started = true;
    }

    public static void setAutomaticScreenNameTagging(boolean enabled) {
    }

    public static boolean optInOverallStatus() {
        return optedIn;
    }

    public static void optInOverall() {
        optedIn = true;
    }

    public static void optOutOverall() {
        optedIn = false;
    }

    public static void logEvent(String eventName) {
        if (started && optedIn) Log.d(TAG, "event " + eventName);
    }

    public static void tagScreenName(String screenName) {
        if (started && optedIn) Log.d(TAG, "screen " + screenName);
    }

    /** A recording would leave this view out; nothing is recorded here. */
    public static void occludeSensitiveView(View view) {
    }
}
