/*
 * Callback with a single no-argument hook, onResult, that carries no data back to the caller.
 */
package com.cyritro.mouserApplication.ui.splash;

public interface CountryCallback {
    void onResult();
}
