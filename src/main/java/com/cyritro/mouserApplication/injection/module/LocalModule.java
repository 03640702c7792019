/*
 * Dagger module that wires up local storage. One Realm, opened by providesRealm after it reads the
 * stored schema version, is passed to every Realm-backed source. A single private
 * SharedPreferences file backs PreferencesHelper and SettingsSource. A Gson that leaves out
 * RealmObject's own fields and @Exclude fields serves SettingsSource and the RxCache disk cache.
 * All bindings except SettingsSource are singletons, and creation follows the parameters:
 * SharedPreferences, then PreferencesHelper, then Realm, then the sources.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyritro.mouserApplication.data.local.PreferencesHelper;
import com.cyritro.mouserApplication.data.local.bookmarks.BookmarkRealmSource;
import com.cyritro.mouserApplication.data.local.bookmarks.BookmarkSource;
import com.cyritro.mouserApplication.data.local.cache.Provider;
import com.cyritro.mouserApplication.data.local.calculators.CalculatorMemorySource;
import com.cyritro.mouserApplication.data.local.calculators.CalculatorSource;
import com.cyritro.mouserApplication.data.local.cart.CartRealmSourceImpl;
import com.cyritro.mouserApplication.data.local.cart.CartSource;
import com.cyritro.mouserApplication.data.local.favourites.FavouritesRealmSourceImpl;
import com.cyritro.mouserApplication.data.local.favourites.FavouritesSource;
import com.cyritro.mouserApplication.data.local.projects.ProjectsRealmSourceImpl;
import com.cyritro.mouserApplication.data.local.projects.ProjectsSource;
import com.cyritro.mouserApplication.data.local.search.filters.FiltersMemorySource;
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;
import com.cyritro.mouserApplication.data.local.search.recent.RecentSearchRealmSource;
import com.cyritro.mouserApplication.data.local.search.recent.RecentSearchSource;
import com.cyritro.mouserApplication.data.local.search.scope.SearchRealmSourceImpl;
import com.cyritro.mouserApplication.data.local.search.scope.SearchSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSourceImpl;
import com.cyritro.mouserApplication.data.model.Migration;
import com.cyritro.mouserApplication.util.Exclude;

import dagger.Provides;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import javax.inject.Singleton;

@dagger.Module
public class LocalModule {

    /**
     * Like the other Realm-backed sources below, this receives the one shared Realm instance, so
     * all of them work on the same database.
     */
    @Provides
    @Singleton
    public RecentSearchSource providerRecentSearchSource(Realm realm){
        return new RecentSearchRealmSource(realm);
    }

    @Provides
    @Singleton
    public BookmarkSource providesBookmarksSource(Realm realm){
        return new BookmarkRealmSource(realm);
    }

    @Provides
    @Singleton
    public Provider providesCacheProvider(Application application, Gson gson){
        // Entries persist under the app's private files directory, capped at 15 MB, and are
        // serialized with the Gson from providesGson. using(Provider.class) returns an
        // implementation of that interface whose methods go through the cache.
        return new RxCache.Builder()
                .setMaxMBPersistenceCache(15)
                .persistence(application.getApplicationContext().getFilesDir(),new GsonSpeaker(gson))
                .using(Provider.class);
    }

    @Provides
    @Singleton
    public CalculatorSource providesCalculatorSource(){
        return new CalculatorMemorySource();
    }

    @Provides
    @Singleton
    public CartSource providesCartSource(Realm realm){
        return new CartRealmSourceImpl(realm);
    }

    @Provides
    @Singleton
    public FavouritesSource providesFavouritesSource(Realm realm){
        return new FavouritesRealmSourceImpl(realm);
    }

    @Provides
    @Singleton
    public FiltersSource providesFilterSource(){
        return new FiltersMemorySource();
    }

    @Provides
    @Singleton
    public Gson providesGson(){
        return new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Fields declared on RealmObject itself are skipped, so only a model's own
                        // fields are serialized, and any field tagged @Exclude is dropped too.
                        // Example: a RealmObject subclass with a field name and an @Exclude field
                        // cachedAt serializes only name.
                        return f.getDeclaringClass().equals(RealmObject.class) || f.getAnnotation(Exclude.class) != null;
                    }
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .setPrettyPrinting()
                .create();
    }

    @Provides
    @Singleton
    public PreferencesHelper providesPreferenceHelper(SharedPreferences sharedPreferences){
        return new PreferencesHelper(sharedPreferences);
    }


    @Provides
    @Singleton
    public ProjectsSource providesProjectsSource(Realm realm){
        return new ProjectsRealmSourceImpl(realm);
    }

    @Provides
    @Singleton
    public Realm providesRealm(final PreferencesHelper preferencesHelper, Application application){
        long version;

        // Must run before the RealmConfiguration builders below are used.
        Realm.init(application);

        // A DynamicRealm opens the default file without checking it against the model classes, so
        // the stored schema version can be read even if it is out of date. It is closed as soon as
        // the version is read.
        RealmConfiguration config = new RealmConfiguration.Builder().build();
        final DynamicRealm realm = DynamicRealm.getInstance(config);
        version = realm.getVersion();
        realm.close();

        // Old schemas are dropped; newer ones are migrated
        RealmConfiguration realmConfig;
        // Example: a file at version 0 or 1 is deleted and recreated at version 5 if a migration
        // is needed, and its data is lost. A file at 2, 3 or 4 is upgraded by Migration to 5 and
        // keeps its rows.
        if(version < 2){
            realmConfig = new RealmConfiguration.Builder()
                    .schemaVersion(5)
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }else{
            realmConfig = new RealmConfiguration.Builder()
                    .schemaVersion(5)
                    .migration(new Migration(application))
                    .build();
        }

        // Making this the default means Realm.getDefaultInstance elsewhere opens the same
        // configuration.
        Realm.setDefaultConfiguration(realmConfig);
        // Realm instances are tied to the thread that opens them, so this singleton belongs to
        // whichever thread first requests the Realm.
        return Realm.getInstance(realmConfig);
    }

    @Provides
    @Singleton
    public SearchSource providesSearchSource(Realm realm){
        return new SearchRealmSourceImpl(realm);
    }

    /**
     * Not a singleton: each injection gets a new SettingsSourceImpl, though all of them share the
     * singleton SharedPreferences and Gson.
     */
    @Provides
    public SettingsSource providesSettingsSource(SharedPreferences sharedPreferences, Gson gson){
        return new SettingsSourceImpl(sharedPreferences,gson);
    }

    @Provides
    @Singleton
    public SharedPreferences providesSharedPreferences(Application application) {
        // The fixed file name with MODE_PRIVATE means every launch reads the same store, and only
        // this app can see it.
        return application.getSharedPreferences("com.cyritro.mouserApplication",Context.MODE_PRIVATE);
    }

}
