/*
 * Stand-in for the Qualtrics survey service's targeting result, written for this project. There is
 * no service to report impressions and clicks to, so they go to the log.
 */
package com.qualtrics.digital;

import android.util.Log;

public final class TargetingResult {

    private final boolean passed;
    private final String surveyUrl;

    TargetingResult(boolean passed, String surveyUrl) {
        this.passed = passed;
        this.surveyUrl = surveyUrl;
    }

    public boolean passed() {
        return passed;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void recordImpression() {
        Log.d("Qualtrics", "impression " + surveyUrl);
    }

    public void recordClick() {
        Log.d("Qualtrics", "click " + surveyUrl);
    }
}
