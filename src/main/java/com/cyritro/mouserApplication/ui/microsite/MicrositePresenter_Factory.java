/*
 * Builds MicrositePresenter objects from five stored providers: data manager, analytics helper,
 * screen recorder, bookmark source and settings source. The constructor and create only store the
 * providers. The dependencies themselves are fetched only when get() is called.
 */
package com.cyritro.mouserApplication.ui.microsite;

import com.cyritro.mouserApplication.data.local.bookmarks.BookmarkSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicrositePresenter_Factory implements Factory<MicrositePresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<BookmarkSource> bookmarkSourceProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public MicrositePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<BookmarkSource> bookmarkSourceProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.bookmarkSourceProvider = bookmarkSourceProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public MicrositePresenter get() {
    // Builds a new presenter per call and reads all five providers in this exact order. The order
    // must match the MicrositePresenter constructor's parameter order. Because several parameters
    // have different types, a mismatch would fail to compile rather than silently swap values.
    return new MicrositePresenter(dataManagerProvider.get(), googleAnalyticsHelperProvider.get(), screenRecorderProvider.get(), bookmarkSourceProvider.get(), settingsSourceProvider.get());
  }

  /**
   * Static entry point equal to the constructor. It returns the Factory interface so callers
   * depend only on get().
   */
  public static Factory<MicrositePresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<BookmarkSource> bookmarkSourceProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    return new MicrositePresenter_Factory(dataManagerProvider, googleAnalyticsHelperProvider, screenRecorderProvider, bookmarkSourceProvider, settingsSourceProvider);
  }
}
