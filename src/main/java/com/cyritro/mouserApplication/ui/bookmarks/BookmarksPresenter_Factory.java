/*
 * Dagger factory for BookmarksPresenter: it keeps providers for the bookmark source, screen
 * recorder and analytics helper, and get resolves all three and passes them to the presenter
 * constructor in that order.
 */
package com.cyritro.mouserApplication.ui.bookmarks;

import com.cyritro.mouserApplication.data.local.bookmarks.BookmarkSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarksPresenter_Factory implements Factory<BookmarksPresenter> {
  public final Provider<BookmarkSource> bookmarkSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public BookmarksPresenter_Factory(Provider<BookmarkSource> bookmarkSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.bookmarkSourceProvider = bookmarkSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public BookmarksPresenter get() {
    // Providers are resolved only here, at each get, so a new presenter is built per call while
    // its dependencies' lifetimes follow their own bindings.
    return new BookmarksPresenter(
        bookmarkSourceProvider.get(),
        screenRecorderProvider.get(),
        analyticsHelperProvider.get());
  }

  /**
   * Returns the same kind of object as the constructor, typed as the Factory interface.
   */
  public static Factory<BookmarksPresenter> create(
      Provider<BookmarkSource> bookmarkSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    return new BookmarksPresenter_Factory(
        bookmarkSourceProvider, screenRecorderProvider, analyticsHelperProvider);
  }
}
