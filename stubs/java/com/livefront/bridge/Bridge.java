/*
 * Small stand-in for the Bridge library, written for this project from its callers (only the
 * members they call). It hands saving and restoring of a target's state to the SavedStateHandler
 * given to initialize, using the fragment's own saved-state Bundle.
 */
package com.livefront.bridge;

import android.content.Context;
import android.os.Bundle;

public final class Bridge {

    private static SavedStateHandler savedStateHandler;

    private Bridge() {
    }

    public static void initialize(Context context, SavedStateHandler handler) {
        savedStateHandler = handler;
    }

    public static void saveInstanceState(Object target, Bundle state) {
        savedStateHandler.saveInstanceState(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        savedStateHandler.restoreInstanceState(target, state);
    }
}
