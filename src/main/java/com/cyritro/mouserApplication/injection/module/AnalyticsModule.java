/*
 * Dagger module that builds the app's analytics objects as component-wide singletons. It
 * configures the shared GoogleAnalytics instance and a Tracker for trackingId, then wraps the
 * tracker and the SettingsSource in a GoogleAnalyticsHelper. Separately, it supplies a
 * UXCam-backed ScreenRecorder.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.system.UXCamScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AnalyticsModule {
    public String trackingId = "UA-XXXXXX-XX";

    @Provides
    @Singleton
    public GoogleAnalyticsHelper providesGoogleAnalyticsHelper(Application application, SettingsSource settingsSource) {

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        // Queued hits are dispatched every 15 seconds.
        analytics.setLocalDispatchPeriod(15);

        Tracker tracker = analytics.newTracker(trackingId);
        // A negative timeout means time spent in the background never starts a new session.
        tracker.setSessionTimeout(-1);
        tracker.enableExceptionReporting(true);

        return new GoogleAnalyticsHelper(tracker,settingsSource);
    }

    @Provides
    @Singleton
    public ScreenRecorder providesUXCamScreenRecorder(){
        return new UXCamScreenRecorder();
    }
}
