/*
 * Dagger module that exposes the Application handed to its constructor and builds a
 * ResourceProvider from it, both as singletons.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;

import com.cyritro.mouserApplication.system.ResourceProvider;
import com.cyritro.mouserApplication.system.ResourceProviderImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    /**
     * Returned as-is by provideApplication, so every consumer receives this one object.
     */
    public Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    public ResourceProvider provideResourceProvider(Application application){
        return new ResourceProviderImpl(application);
    }

}
