/*
 * Dagger members injector that fills a BookmarksFragment's presenter field: injectMembers asks the
 * provider for a BookmarksPresenter on each call and hands it to the static
 * injectBookmarkedMicrositePresenter, which writes the field directly.
 */
package com.cyritro.mouserApplication.ui.bookmarks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarksFragment_MembersInjector implements MembersInjector<BookmarksFragment> {
  public final Provider<BookmarksPresenter> presenterProvider;

  public BookmarksFragment_MembersInjector(Provider<BookmarksPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookmarksFragment> create(
      Provider<BookmarksPresenter> presenterProvider) {
    return new BookmarksFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    // Whether each call yields a new presenter or a shared one depends on the provider's binding
    // scope.
    injectBookmarkedMicrositePresenter(instance, presenterProvider.get());
  }

  public static void injectBookmarkedMicrositePresenter(BookmarksFragment instance,
      BookmarksPresenter bookmarkedMicrositePresenter) {
    instance.bookmarkedMicrositePresenter = bookmarkedMicrositePresenter;
  }
}
