package com.cyritro.mouserApplication.util;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Implementation of {@link ViewModelFactory.Factory} that creates a {@link ViewModelFactory}
 * from the injected map of ViewModel classes to their {@link SavedStateVDCFactory} objects.
 */
public final class ViewModelFactory_AssistedFactory implements ViewModelFactory.Factory {

    // Our map of ViewModel class keys and their corresponding SavedStateVDCFactory values
    public final Provider<Map<Class<? extends ViewModel>, SavedStateVDCFactory<? extends ViewModel>>>
            viewModelProviders;

    /**
     * The Provider is stored unresolved, so the map is built only when a factory is requested.
     */
    @Inject
    public ViewModelFactory_AssistedFactory(
            Provider<Map<Class<? extends ViewModel>, SavedStateVDCFactory<? extends ViewModel>>>
                    viewModelProviders) {
        this.viewModelProviders = viewModelProviders;
    }

    @Override
    public ViewModelProvider.Factory create(SavedStateRegistryOwner owner, Bundle args) {
        // The map is fetched from the Provider on every create call, not once at injection. owner
        // and args go straight to the new ViewModelFactory.
        return new ViewModelFactory(viewModelProviders.get(), owner, args);
    }
}
