/*
 * Single-method callback that hands its implementer one int, named resourceId.
 */
package com.cyritro.mouserApplication.ui.main;

public interface OnNavigationClickListener {
    void onNavigationClicked(int resourceId);
}
