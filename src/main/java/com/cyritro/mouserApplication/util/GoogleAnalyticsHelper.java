/*
 * Sends Google Analytics event and screen-view hits through the injected Tracker. Each hit carries
 * custom dimension 1 set to the country from SettingsSource, read fresh on every call, and
 * dimension 6 set to the fixed "PROD". Screen views first set the screen name on the shared
 * tracker, then build and send the hit.
 */
package com.cyritro.mouserApplication.util;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;

import java.util.HashMap;

import timber.log.Timber;

public class GoogleAnalyticsHelper {


    public SettingsSource settings;
    public Tracker tracker;

    public GoogleAnalyticsHelper(Tracker tracker, SettingsSource settings) {
        this.tracker = tracker;
        this.settings = settings;

    }


    /**
     * Create the analytics event with a category description, action, label, value and some custom dimenstions
     */
    public void sendEvent(String eventCat, String eventAction, String eventLabel){
        // Forwards with an event value of 0.
        sendEvent(eventCat, eventAction, eventLabel, 0);
    }

    public void sendEvent(String eventCat, String eventAction, String eventLabel, int value){
        Timber.d("Send Analytics Event. Category " + eventCat + " Action " + eventAction + " Label " + eventLabel);
        // Dimension 1 is the current country and dimension 6 is always "PROD". Dimension 3
        // (language) and 7 (part number) appear only on screen views.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(eventCat)
                .setAction(eventAction)
                .setLabel(eventLabel)
                .setValue(value)
                .setCustomDimension(1, settings.getCountry())
                .setCustomDimension(6, "PROD");
        tracker.send(builder.build());
    }




    public void sendCustomDimenstions(String screenName, String lang){
        Timber.d("Send Screen " + screenName);
        // The screen name lives on the tracker, not the builder, so it must be set before send for
        // this hit to carry it.
        tracker.setScreenName(screenName);

        // Index-to-value pairs are copied into the builder below. Iteration order of the HashMap
        // does not matter, because each index is set on its own.
        HashMap<Integer, String> customDimensions = new HashMap<>();
        customDimensions.put(1, settings.getCountry());
        customDimensions.put(3, lang);
        customDimensions.put(6, "PROD");

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        for(int dimension : customDimensions.keySet()){
            builder.setCustomDimension(dimension, customDimensions.get(dimension));
        }
        tracker.send(builder.build());
    }
    public void sendCustomDimenstions(String screenName, String lang, String partNumber){

        Timber.d("Send Screen " + partNumber);
        tracker.setScreenName(screenName);

        HashMap<Integer, String> customDimensions = new HashMap<>();
        customDimensions.put(1, settings.getCountry());
        customDimensions.put(3, lang);
        customDimensions.put(6, "PROD");
        // Dimension 7 holds the part number, so only this overload tags a screen view with a
        // product.
        customDimensions.put(7, partNumber);



        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        for(int dimension : customDimensions.keySet()){
            builder.setCustomDimension(dimension, customDimensions.get(dimension));
        }
        tracker.send(builder.build());
        Timber.d("Sending Analytics Hit");
    }

    public void sendCustomDimenstions(String screenName, HashMap<Integer, String> customDimensions){
        Timber.d("Send Screen " + screenName);
        tracker.setScreenName(screenName);
        // Writes into the caller's map in place: any caller values at keys 6 and 1 are
        // overwritten, and the caller sees these entries afterwards.
        customDimensions.put(6, "PROD");
        customDimensions.put(1, settings.getCountry());
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        for(int dimension : customDimensions.keySet()){
            builder.setCustomDimension(dimension, customDimensions.get(dimension));
        }
        tracker.send(builder.build());
    }
}
