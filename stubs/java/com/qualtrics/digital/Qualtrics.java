/*
 * Stand-in for the Qualtrics survey service, written for this project. The service cannot be
 * reached here: targeting always passes and hands back a survey URL built from the properties that
 * were set. Only the members the app calls are present.
 */
package com.qualtrics.digital;

import android.net.Uri;

import java.util.Map;

public final class Qualtrics {

    static final String SURVEY_BASE_URL = "https://survey.example/feedback";

    private static final Qualtrics INSTANCE = new Qualtrics();

    public final Properties properties = new Properties();

    private Qualtrics() {
    }

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void evaluateTargetingLogic(IQualtricsCallback callback) {
        Uri.Builder survey = Uri.parse(SURVEY_BASE_URL).buildUpon();
        for (Map.Entry<String, String> property : properties.values().entrySet()) {
            survey.appendQueryParameter(property.getKey(), property.getValue());
        }
        callback.run(new TargetingResult(true, survey.build().toString()));
    }
}
