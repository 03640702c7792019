package com.cyritro.mouserApplication.data.local.search.scope;

import io.realm.Realm;

/**
 * The Realm-backed {@link SearchSource}; it holds the shared Realm.
 */
public class SearchRealmSourceImpl implements SearchSource {
    public final Realm realm;

    public SearchRealmSourceImpl(Realm realm) {
        this.realm = realm;
    }
}
