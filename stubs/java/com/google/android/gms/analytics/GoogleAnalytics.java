// Plain stand-in for the Google Analytics service's client (com.google.android.gms.analytics),
// written for this project: the served play-services-analytics holds none of these classes. It
// sends nothing; it only lets the app's analytics calls run.
package com.google.android.gms.analytics;

import android.content.Context;

/** The app's analytics entry point; one per process. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
