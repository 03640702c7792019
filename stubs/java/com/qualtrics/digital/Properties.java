/*
 * Stand-in for the Qualtrics survey service's properties, written for this project: the values
 * that the survey URL carries (see Qualtrics).
 */
package com.qualtrics.digital;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Properties {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void setString(String key, String value) {
        values.put(key, value);
    }

    Map<String, String> values() {
        return values;
    }
}
