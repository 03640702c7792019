// Plain stand-in for the Google Analytics service's client (com.google.android.gms.analytics),
// written for this project. It sends nothing; it only lets the app's analytics calls run.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Builders of the hits a Tracker sends, each a map of its fields. */
public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            hit.put("value", String.valueOf(value));
            return this;
        }

        public EventBuilder setCustomDimension(int index, String dimension) {
            hit.put("cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class ScreenViewBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            hit.put("cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }
}
