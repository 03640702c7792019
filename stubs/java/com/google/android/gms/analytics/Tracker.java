// Plain stand-in for the Google Analytics service's client (com.google.android.gms.analytics),
// written for this project. It sends nothing; it only lets the app's analytics calls run.
package com.google.android.gms.analytics;

import java.util.Map;

/** Takes the hits built by HitBuilders and drops them. */
public class Tracker {
    public void setSessionTimeout(long seconds) {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
