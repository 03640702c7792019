package com.cyritro.mouserApplication.data.local

import com.cyritro.mouserApplication.injection.module.LocalModule
import org.robolectric.RuntimeEnvironment

/** The local sources joined as LocalModule joins them, over a fresh Robolectric app. */
class LocalSources {
    val app = RuntimeEnvironment.getApplication()
    val module = LocalModule()
    val prefs = module.providesSharedPreferences(app)
    val realm = module.providesRealm(module.providesPreferenceHelper(prefs), app)
    val settings = module.providesSettingsSource(prefs, module.providesGson())
}
