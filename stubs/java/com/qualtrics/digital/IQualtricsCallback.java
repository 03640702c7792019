/*
 * Stand-in for the Qualtrics survey service's targeting callback, written for this project.
 */
package com.qualtrics.digital;

public interface IQualtricsCallback {
    void run(TargetingResult result);
}
