/*
 * Sets up the process once at start: it registers a Bridge handler that lets each StateManager
 * target write and read its own Bundle, builds the Dagger component, injects this application's
 * own fields, then attaches the lifecycle observer and applies the stored night mode. The order
 * matters because both injected fields are null until inject runs, so the observer registration
 * and the settings read must come after it.
 */
package com.cyritro.mouserApplication;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.injection.component.ApplicationComponent;
import com.cyritro.mouserApplication.injection.component.DaggerApplicationComponent;
import com.cyritro.mouserApplication.injection.module.ApplicationModule;
import com.cyritro.mouserApplication.util.StateManager;
import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;

import javax.inject.Inject;

public class MouserApplication extends Application {

    @Inject
    ApplicationLifecycleObserver applicationLifecycleObserver;

    @Inject
    SettingsSource settingsSource;

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();

        // Every object Bridge saves or restores is a StateManager, which writes its own state.
        Bridge.initialize(this, new SavedStateHandler() {
            @Override
            public void saveInstanceState(@NonNull Object target, @NonNull Bundle state) {
                ((StateManager) target).saveState(state);
            }

            @Override
            public void restoreInstanceState(@NonNull Object target, @Nullable Bundle state) {
                ((StateManager) target).restoreState(state);
            }
        });

        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Fills applicationLifecycleObserver and settingsSource through the component.
        component.inject(this);

        // The observer gets process-wide events, such as the whole app moving to the foreground or
        // background, not the events of a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(applicationLifecycleObserver);

        // The display mode chosen in Settings is stored as an AppCompatDelegate night mode.
        AppCompatDelegate.setDefaultNightMode(settingsSource.getTheme());
    }

    /**
     * Returns null until onCreate has built the component; it is the same instance for the life of
     * the process.
     */
    public ApplicationComponent getComponent() {
        return component;
    }
}
