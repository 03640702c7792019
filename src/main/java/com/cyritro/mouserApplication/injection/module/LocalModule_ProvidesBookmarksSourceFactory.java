/*
 * Factory that builds a BookmarkSource by taking a Realm from its provider and passing it to
 * LocalModule.providesBookmarksSource.
 */
package com.cyritro.mouserApplication.injection.module;

import com.cyritro.mouserApplication.data.local.bookmarks.BookmarkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalModule_ProvidesBookmarksSourceFactory implements Factory<BookmarkSource> {
  public final LocalModule module;

  public final Provider<Realm> realmProvider;

  public LocalModule_ProvidesBookmarksSourceFactory(LocalModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public BookmarkSource get() {
    // Each call fetches the Realm and constructs a new BookmarkRealmSource around it. A null
    // return throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesBookmarksSource(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarkSource> create(LocalModule module, Provider<Realm> realmProvider) {
    return new LocalModule_ProvidesBookmarksSourceFactory(module, realmProvider);
  }
}
