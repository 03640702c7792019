/*
 * Small stand-in for the Bridge library's SavedStateHandler, written for this project from its
 * callers. The app supplies one to Bridge.initialize; it writes a target's state into a Bundle and
 * reads it back (for this app: by dispatching to util.StateManager).
 */
package com.livefront.bridge;

import android.os.Bundle;

public interface SavedStateHandler {

    void saveInstanceState(Object target, Bundle state);

    /** state is null when there is nothing to restore. */
    void restoreInstanceState(Object target, Bundle state);
}
