/*
 * Builds the app's object graph and injects it into the application object and its Activities and
 * Fragments. The constructor runs initialize once, which connects javax.inject Provider chains
 * from four modules and wraps most shared services in DoubleCheck so each is created on first use
 * and then reused for the life of the component. Each inject method calls a presenter method,
 * which builds a new presenter from those cached services, or hands the screen a new
 * ViewModelFactory_AssistedFactory. That factory is backed by one provider of a twenty-entry map
 * from view-model class to assisted factory. Builder must be given an ApplicationModule; the other
 * three modules are created with their no-argument constructors when absent.
 */
package com.cyritro.mouserApplication.injection.component;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.cyritro.mouserApplication.ApplicationLifecycleObserver;
import com.cyritro.mouserApplication.MouserApplication;
import com.cyritro.mouserApplication.MouserApplication_MembersInjector;
import com.cyritro.mouserApplication.data.local.PreferencesHelper;
import com.cyritro.mouserApplication.data.local.bookmarks.BookmarkSource;
import com.cyritro.mouserApplication.data.local.calculators.CalculatorSource;
import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.data.local.calculators.btu.BTUConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.capacitance.CapacitanceConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.decimalfraction.DecimalFractionConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.length.LengthConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.ohms.OhmsConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.power.PowerConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.pressure.PressureConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.resistor.ResistorConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.temperature.TemperatureConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.volumemass.VolumeMassConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.calculators.weight.WeightConversionCalculator_Factory;
import com.cyritro.mouserApplication.data.local.cart.CartSource;
import com.cyritro.mouserApplication.data.local.favourites.FavouritesSource;
import com.cyritro.mouserApplication.data.local.projects.ProjectsSource;
import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.data.local.search.SearchManager_Factory;
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;
import com.cyritro.mouserApplication.data.local.search.recent.RecentSearchSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.data.remote.MouserService;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.injection.module.AnalyticsModule;
import com.cyritro.mouserApplication.injection.module.AnalyticsModule_ProvidesGoogleAnalyticsHelperFactory;
import com.cyritro.mouserApplication.injection.module.AnalyticsModule_ProvidesUXCamScreenRecorderFactory;
import com.cyritro.mouserApplication.injection.module.ApplicationModule;
import com.cyritro.mouserApplication.injection.module.ApplicationModule_ProvidesApplicationFactory;
import com.cyritro.mouserApplication.injection.module.ApplicationModule_ProvidesResourceProviderFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProviderRecentSearchSourceFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesBookmarksSourceFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesCacheProviderFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesCalculatorSourceFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesCartSourceFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesFavouritesSourceFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesFilterSourceFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesGsonFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesPreferenceHelperFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesProjectsSourceFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesRealmFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesSettingsSourceFactory;
import com.cyritro.mouserApplication.injection.module.LocalModule_ProvidesSharedPreferencesFactory;
import com.cyritro.mouserApplication.injection.module.NetModule;
import com.cyritro.mouserApplication.injection.module.NetModule_ProvidesDataManagerFactory;
import com.cyritro.mouserApplication.injection.module.NetModule_ProvidesMouserServicesFactory;
import com.cyritro.mouserApplication.system.ResourceProvider;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.ui.alphabeticalmanufacturer.AlphabeticalManufacturerFragment;
import com.cyritro.mouserApplication.ui.alphabeticalmanufacturer.AlphabeticalManufacturerFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.alphabeticalmanufacturer.AlphabeticalManufacturerPresenter;
import com.cyritro.mouserApplication.ui.bookmarks.BookmarksFragment;
import com.cyritro.mouserApplication.ui.bookmarks.BookmarksFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.bookmarks.BookmarksPresenter;
import com.cyritro.mouserApplication.ui.calculator.btu.BtuCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.btu.BtuCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.btu.BtuCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.btu.BtuCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.btu.BtuCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.length.LengthCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.length.LengthCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.length.LengthCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.length.LengthCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.length.LengthCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.power.PowerCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.power.PowerCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.power.PowerCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.power.PowerCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.power.PowerCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculator.weight.WeightCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.weight.WeightCalculatorFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculator.weight.WeightCalculatorViewModel;
import com.cyritro.mouserApplication.ui.calculator.weight.WeightCalculatorViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculator.weight.WeightCalculatorViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.calculators.CalculatorsFragment;
import com.cyritro.mouserApplication.ui.calculators.CalculatorsFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.calculators.CalculatorsViewModel;
import com.cyritro.mouserApplication.ui.calculators.CalculatorsViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.calculators.CalculatorsViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.cart.CartFragment;
import com.cyritro.mouserApplication.ui.cart.CartFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.cart.CartPresenter;
import com.cyritro.mouserApplication.ui.categories.CategoryListFragment;
import com.cyritro.mouserApplication.ui.categories.CategoryListFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.categories.CategoryListPresenter;
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsFragment;
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsViewModel;
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.checkout.CheckoutActivity;
import com.cyritro.mouserApplication.ui.checkout.CheckoutActivity_MembersInjector;
import com.cyritro.mouserApplication.ui.checkout.CheckoutPresenter;
import com.cyritro.mouserApplication.ui.createproject.CreateProjectFragment;
import com.cyritro.mouserApplication.ui.createproject.CreateProjectFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.createproject.CreateProjectPresenter;
import com.cyritro.mouserApplication.ui.detailimage.DetailImageFragment;
import com.cyritro.mouserApplication.ui.detailimage.DetailImageFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.documents.DocumentPresenter;
import com.cyritro.mouserApplication.ui.documents.DocumentsFragment;
import com.cyritro.mouserApplication.ui.documents.DocumentsFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.filters.FiltersFragment;
import com.cyritro.mouserApplication.ui.filters.FiltersFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.filters.FiltersViewModel;
import com.cyritro.mouserApplication.ui.filters.FiltersViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.filters.FiltersViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.filtervalues.FilterValueFragment;
import com.cyritro.mouserApplication.ui.filtervalues.FilterValueFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.filtervalues.FilterValueViewModel;
import com.cyritro.mouserApplication.ui.filtervalues.FilterValueViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.filtervalues.FilterValueViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.main.MainActivity;
import com.cyritro.mouserApplication.ui.main.MainActivity_MembersInjector;
import com.cyritro.mouserApplication.ui.main.MainPresenter;
import com.cyritro.mouserApplication.ui.manufacturer.ManufacturerListFragment;
import com.cyritro.mouserApplication.ui.manufacturer.ManufacturerListFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.manufacturer.ManufacturerListPresenter;
import com.cyritro.mouserApplication.ui.microsite.MicrositeFragment;
import com.cyritro.mouserApplication.ui.microsite.MicrositeFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.microsite.MicrositePresenter;
import com.cyritro.mouserApplication.ui.newestproducts.NewestProductsFragment;
import com.cyritro.mouserApplication.ui.newestproducts.NewestProductsFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.newestproducts.NewestProductsPresenter;
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment;
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.parttab.PartTabPresenter;
import com.cyritro.mouserApplication.ui.popularmanufacturer.PopularManufacturerFragment;
import com.cyritro.mouserApplication.ui.popularmanufacturer.PopularManufacturerFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.popularmanufacturer.PopularManufacturerPresenter;
import com.cyritro.mouserApplication.ui.productlisting.ProductListFragment;
import com.cyritro.mouserApplication.ui.productlisting.ProductListFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.productlisting.ProductListPresenterImpl;
import com.cyritro.mouserApplication.ui.producttab.ProductTabFragment;
import com.cyritro.mouserApplication.ui.producttab.ProductTabFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.producttab.ProductTabPresenterImpl;
import com.cyritro.mouserApplication.ui.project.ProjectFragment;
import com.cyritro.mouserApplication.ui.project.ProjectFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.project.ProjectPresenter;
import com.cyritro.mouserApplication.ui.projectaddpart.ProjectAddPartFragment;
import com.cyritro.mouserApplication.ui.projectaddpart.ProjectAddPartFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.projectaddpart.ProjectAddPartPresenter;
import com.cyritro.mouserApplication.ui.projectlisting.ProjectListingFragment;
import com.cyritro.mouserApplication.ui.projectlisting.ProjectListingFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.projectlisting.ProjectListingPresenter;
import com.cyritro.mouserApplication.ui.quickadd.QuickAddDialogFragment;
import com.cyritro.mouserApplication.ui.quickadd.QuickAddDialogFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.quickadd.QuickAddPresenter;
import com.cyritro.mouserApplication.ui.scanner.ScannerFragment;
import com.cyritro.mouserApplication.ui.scanner.ScannerFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.scanner.ScannerPresenter;
import com.cyritro.mouserApplication.ui.scannerdialog.ScannerDialogFragment;
import com.cyritro.mouserApplication.ui.scannerdialog.ScannerDialogFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.scannerdialog.ScannerDialogPresenter;
import com.cyritro.mouserApplication.ui.scannerproduct.ScannerProductFragment;
import com.cyritro.mouserApplication.ui.scannerproduct.ScannerProductFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.scannerproduct.ScannerProductPresenter;
import com.cyritro.mouserApplication.ui.search.SearchFragment;
import com.cyritro.mouserApplication.ui.search.SearchFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.search.SearchViewModel;
import com.cyritro.mouserApplication.ui.search.SearchViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.search.SearchViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.searchcategories.SearchCategoriesFragment;
import com.cyritro.mouserApplication.ui.searchcategories.SearchCategoriesFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.searchcategories.SearchCategoriesViewModel;
import com.cyritro.mouserApplication.ui.searchcategories.SearchCategoriesViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.searchcategories.SearchCategoriesViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.searchcategorydetail.SearchCategoryDetailFragment;
import com.cyritro.mouserApplication.ui.searchcategorydetail.SearchCategoryDetailFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.searchcategorydetail.SearchCategoryDetailViewModel;
import com.cyritro.mouserApplication.ui.searchcategorydetail.SearchCategoryDetailViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.searchcategorydetail.SearchCategoryDetailViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.settings.SettingsFragment;
import com.cyritro.mouserApplication.ui.settings.SettingsFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.settings.SettingsPresenter;
import com.cyritro.mouserApplication.ui.specification.SpecificationFragment;
import com.cyritro.mouserApplication.ui.specification.SpecificationFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.specification.SpecificationPresenter;
import com.cyritro.mouserApplication.ui.splash.SplashActivity;
import com.cyritro.mouserApplication.ui.splash.SplashActivity_MembersInjector;
import com.cyritro.mouserApplication.ui.splash.SplashPresenter;
import com.cyritro.mouserApplication.ui.summary.SummaryFragment;
import com.cyritro.mouserApplication.ui.summary.SummaryFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.summary.SummaryPresenter;
import com.cyritro.mouserApplication.ui.tools.ToolsFragment;
import com.cyritro.mouserApplication.ui.tools.ToolsFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.tools.ToolsViewModel;
import com.cyritro.mouserApplication.ui.tools.ToolsViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.tools.ToolsViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.ui.web.WebFragment;
import com.cyritro.mouserApplication.ui.web.WebFragment_MembersInjector;
import com.cyritro.mouserApplication.ui.web.WebViewModel;
import com.cyritro.mouserApplication.ui.web.WebViewModel_AssistedFactory;
import com.cyritro.mouserApplication.ui.web.WebViewModel_AssistedFactory_Factory;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;
import com.cyritro.mouserApplication.util.SavedStateVDCFactory;
import com.cyritro.mouserApplication.util.ViewModelFactory_AssistedFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.Map;

import javax.inject.Provider;

/**
 * The provider fields are public and not final, and only initialize writes them, so every instance
 * method relies on the constructor having finished. Every plain Provider in this class is
 * javax.inject.Provider.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
   /**
    * Assigned last in initialize. Nothing else built there reads it, so the late assignment does
    * no harm. A new provider in initialize that needs it must be placed below that assignment, or
    * it would be handed the field's current value, null.
    */
   public Provider<ProjectsSource> projectsSource;

   /**
    * Also assigned at the end of initialize and backed by the shared realm provider.
    * bookmarksPresenter, micrositePresenter and productListPresenter read it, all after
    * construction.
    */
   public Provider<BookmarkSource> bookmarkSource;

   /**
    * Read only by productTabPresenter. It is cached through DoubleCheck over the realm provider,
    * so every ProductTabPresenterImpl receives the same FavouritesSource.
    */
   public Provider<FavouritesSource> favouritesSource;

   /**
    * Root of the graph: every provider that needs an Application, directly or indirectly, reads
    * this cached value from ApplicationModule, the one module Builder.build refuses to default.
    */
   public Provider<Application> application;

   /**
    * Cached, so preferencesHelper, the settingsSource provider and the settingsSource() method all
    * work on one SharedPreferences object.
    */
   public Provider<SharedPreferences> sharedPreferences;

   /**
    * One cached Gson, shared by the network service, the cache provider, the data manager and
    * every settings source created here.
    */
   public Provider<Gson> gson;

   /**
    * Cached. The network service and Realm setup read it during their first get(), and
    * NewestProductsPresenter and ProductTabPresenterImpl receive it directly.
    */
   public Provider<PreferencesHelper> preferencesHelper;

   /**
    * Kept only for settingsSource(), which calls the module's provides method itself instead of
    * going through a Provider. Builder.build guarantees it is non-null.
    */
   public LocalModule localModule;

   /**
    * Cached service built from application, gson and preferencesHelper. Presenters never receive
    * it directly; they reach it through dataManager.
    */
   public Provider<MouserService> mouserService;

   /**
    * The one shared service here not wrapped in DoubleCheck, so nothing in this class caches what
    * its get() returns. The googleAnalyticsHelper, dataManager, searchManager and
    * webViewModelFactory providers hold this provider.
    */
   public Provider<SettingsSource> settingsSource;

   /**
    * Cached. Most presenters and every view-model assisted factory except the web one take it, so
    * they all report through one GoogleAnalyticsHelper.
    */
   public Provider<GoogleAnalyticsHelper> googleAnalyticsHelper;

   /**
    * Written with the fully qualified cache Provider type because the simple name Provider already
    * means javax.inject.Provider in this file. The outer type is the inject provider; its value is
    * the app's cache type.
    */
   public Provider<com.cyritro.mouserApplication.data.local.cache.Provider> cacheProvider;

   /**
    * Cached. dataManager and the FiltersViewModel and FilterValueViewModel assisted factories all
    * get the same FiltersSource instance.
    */
   public Provider<FiltersSource> filtersSource;

   /**
    * Cached. It is built from seven other providers, and each of them must be assigned before its
    * line in initialize runs.
    */
   public Provider<DataManager> dataManager;

   /**
    * Cached Realm built from preferencesHelper and application. cartSource, recentSearchSource,
    * projectsSource, bookmarkSource and favouritesSource are all created from it, so they share
    * this one Realm object.
    */
   public Provider<Realm> realm;

   /**
    * Cached. The cart, checkout, main, part tab, project, quick add and scanner product presenters
    * share the same CartSource.
    */
   public Provider<CartSource> cartSource;

   /**
    * Cached recorder from AnalyticsModule. Besides the presenters, CheckoutActivity,
    * DetailImageFragment and WebFragment get it injected directly.
    */
   public Provider<ScreenRecorder> screenRecorder;

   /**
    * Cached and backed by realm. The search and search-results assisted factories both read from
    * it.
    */
   public Provider<RecentSearchSource> recentSearchSource;

   /**
    * Built through its own constructor factory, not through a module method, then cached. The four
    * search assisted factories and the filters assisted factory therefore share one SearchManager.
    */
   public Provider<SearchManager> searchManager;

   /**
    * Like the other assisted-factory fields below, it is not wrapped in DoubleCheck. It is reached
    * at runtime only through the viewModelFactoriesProvider map, under SearchViewModel.class.
    */
   public Provider<SearchViewModel_AssistedFactory> searchViewModelFactory;

   /**
    * Takes the same inputs as the search factory except recentSearchSource.
    */
   public Provider<SearchCategoriesViewModel_AssistedFactory> searchCategoriesViewModelFactory;

   /**
    * Needs no dataManager; its only inputs are screenRecorder, searchManager and
    * googleAnalyticsHelper.
    */
   public Provider<SearchCategoryDetailViewModel_AssistedFactory> searchCategoryDetailViewModelFactory;

   /**
    * Takes both dataManager and recentSearchSource, so it and the search factory work with the
    * same recent-search store.
    */
   public Provider<SearchResultsViewModel_AssistedFactory> searchResultsViewModelFactory;

   /**
    * Cached. Its only consumer in initialize is filtersViewModelFactory, which is why it is
    * assigned just before that factory.
    */
   public Provider<ResourceProvider> resourceProvider;

   /**
    * Has the most inputs of the assisted factories: six providers, including resourceProvider and
    * the shared filtersSource.
    */
   public Provider<FiltersViewModel_AssistedFactory> filtersViewModelFactory;

   public Provider<FilterValueViewModel_AssistedFactory> filterValueViewModelFactory;

   /**
    * Cached CalculatorSource made from the module alone, shared by the tools and calculators
    * assisted factories.
    */
   public Provider<CalculatorSource> calculatorSource;

   /**
    * Takes the same three inputs as calculatorsViewModelFactory.
    */
   public Provider<ToolsViewModel_AssistedFactory> toolsViewModelFactory;

   public Provider<CalculatorsViewModel_AssistedFactory> calculatorsViewModelFactory;

   /**
    * This field and the ten after it, through weightCalculatorViewModelFactory, are built the same
    * way: one conversion-calculator provider from that calculator's own factory, plus
    * screenRecorder and googleAnalyticsHelper.
    */
   public Provider<ResistorCalculatorViewModel_AssistedFactory> resistorCalculatorViewModelFactory;

   public Provider<OhmsCalculatorViewModel_AssistedFactory> ohmsCalculatorViewModelFactory;

   public Provider<BtuCalculatorViewModel_AssistedFactory> btuCalculatorViewModelFactory;

   public Provider<CapacitanceCalculatorViewModel_AssistedFactory> capacitanceCalculatorViewModelFactory;

   public Provider<DecimalFractionCalculatorViewModel_AssistedFactory> decimalFractionCalculatorViewModelFactory;

   public Provider<LengthCalculatorViewModel_AssistedFactory> lengthCalculatorViewModelFactory;

   public Provider<PowerCalculatorViewModel_AssistedFactory> powerCalculatorViewModelFactory;

   public Provider<PressureCalculatorViewModel_AssistedFactory> pressureCalculatorViewModelFactory;

   public Provider<TemperatureCalculatorViewModel_AssistedFactory> temperatureCalculatorViewModelFactory;

   public Provider<VolumeMassCalculatorViewModel_AssistedFactory> volumeMassCalculatorViewModelFactory;

   public Provider<WeightCalculatorViewModel_AssistedFactory> weightCalculatorViewModelFactory;

   /**
    * Built from the settingsSource provider and screenRecorder only; no analytics helper is passed
    * in.
    */
   public Provider<WebViewModel_AssistedFactory> webViewModelFactory;

   /**
    * Provider of the view-model class to assisted factory map, with twenty entries put in
    * initialize. Dagger's MapFactory builds its map on get() by calling each entry's provider.
    * ViewModelFactory_AssistedFactory receives this provider, not a built map.
    */
   public Provider<Map<Class<? extends ViewModel>, SavedStateVDCFactory<? extends ViewModel>>> viewModelFactoriesProvider;

   /**
    * Wires everything at once. Builder.build fills in the default modules before calling this,
    * because initialize passes each module straight into the module factories.
    */
   public DaggerApplicationComponent(Builder builder) {
      this.initialize(builder);
   }

   /**
    * Usual use: builder(), then applicationModule(...), then build(). Supplying the other modules
    * is optional.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Every call returns a new presenter; only the two services it receives are shared, both cached
    * singletons.
    */
   public final AlphabeticalManufacturerPresenter alphabeticalManufacturerPresenter() {
      return new AlphabeticalManufacturerPresenter(this.googleAnalyticsHelper.get(), this.screenRecorder.get());
   }

   /**
    * Uses the settingsSource() method rather than the provider field, so the observer's source
    * comes straight from LocalModule.providesSettingsSource on each call.
    */
   public final ApplicationLifecycleObserver applicationLifecycleObserver() {
      return new ApplicationLifecycleObserver(this.settingsSource());
   }

   /**
    * A new BookmarksPresenter each time, over the shared Realm-backed bookmark source.
    */
   public final BookmarksPresenter bookmarksPresenter() {
      return new BookmarksPresenter(this.bookmarkSource.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * Takes both dataManager and cartSource, so cart changes and remote lookups go through the same
    * cached objects other presenters use.
    */
   public final CartPresenter cartPresenter() {
      return new CartPresenter(this.dataManager.get(), this.cartSource.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * New presenter per call; dataManager, screenRecorder and googleAnalyticsHelper are all cached,
    * so repeated injections share them.
    */
   public final CategoryListPresenter categoryListPresenter() {
      return new CategoryListPresenter(this.dataManager.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * The only settings-aware presenter in this group; its SettingsSource comes from
    * settingsSource(), not the cached providers.
    */
   public final CheckoutPresenter checkoutPresenter() {
      return new CheckoutPresenter(this.cartSource.get(), this.settingsSource(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * Receives the same projectsSource singleton as the project, project listing and add-part
    * presenters.
    */
   public final CreateProjectPresenter createProjectPresenter() {
      return new CreateProjectPresenter(this.projectsSource.get(), this.googleAnalyticsHelper.get(), this.screenRecorder.get());
   }

   /**
    * Needs only the analytics helper.
    */
   public final DocumentPresenter documentPresenter() {
      return new DocumentPresenter(this.googleAnalyticsHelper.get());
   }

   /**
    * Order matters throughout. Each factory's create receives the values the fields hold at that
    * moment, so a provider must be assigned before any line that passes it on. Swapping two
    * dependent lines would give the later factory null and fail on first use, not here.
    * DoubleCheck.provider makes the first get() run the wrapped factory and store the result;
    * later calls return that object.
    */
   public final void initialize(Builder builder) {
      // Must come first: sharedPreferences, mouserService, googleAnalyticsHelper, cacheProvider,
      // realm and resourceProvider all read this field.
      this.application = DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
      // Needs application from the line above. Caching it means preferencesHelper and every
      // settings source share one SharedPreferences.
      this.sharedPreferences = DoubleCheck.provider(LocalModule_ProvidesSharedPreferencesFactory.create(builder.localModule, this.application));
      // Has no provider inputs, but it must still come before mouserService, cacheProvider,
      // settingsSource and dataManager, which pass it on.
      this.gson = DoubleCheck.provider(LocalModule_ProvidesGsonFactory.create(builder.localModule));
      // Stored for settingsSource(), which calls providesSettingsSource on this module directly
      // rather than through a factory.
      this.localModule = builder.localModule;
      // Must follow sharedPreferences. mouserService and realm take it and are assigned later.
      this.preferencesHelper = DoubleCheck.provider(LocalModule_ProvidesPreferenceHelperFactory.create(builder.localModule, this.sharedPreferences));
      // All three inputs are assigned above. Moving this line above preferencesHelper would hand
      // the factory a null provider.
      this.mouserService = DoubleCheck.provider(NetModule_ProvidesMouserServicesFactory.create(builder.netModule, this.application, this.gson, this.preferencesHelper));
      // Not wrapped in DoubleCheck, so what each get() returns is not cached here. It is assigned
      // before googleAnalyticsHelper, dataManager and searchManager, which take it.
      this.settingsSource = LocalModule_ProvidesSettingsSourceFactory.create(builder.localModule, this.sharedPreferences, this.gson);
      // Depends on settingsSource from the line above, so the two cannot be swapped.
      this.googleAnalyticsHelper = DoubleCheck.provider(AnalyticsModule_ProvidesGoogleAnalyticsHelperFactory.create(builder.analyticsModule, this.application, this.settingsSource));
      // Reads the application and gson fields, both set above.
      this.cacheProvider = DoubleCheck.provider(LocalModule_ProvidesCacheProviderFactory.create(builder.localModule, this.application, this.gson));
      this.filtersSource = DoubleCheck.provider(LocalModule_ProvidesFilterSourceFactory.create(builder.localModule));
      // The seven inputs are mouserService, googleAnalyticsHelper, cacheProvider, gson,
      // filtersSource, settingsSource and preferencesHelper, and each is assigned above. A new
      // dependency of DataManager must also be assigned before this line.
      this.dataManager = DoubleCheck.provider(NetModule_ProvidesDataManagerFactory.create(builder.netModule, this.mouserService, this.googleAnalyticsHelper, this.cacheProvider, this.gson, this.filtersSource, this.settingsSource, this.preferencesHelper));
      // The shared Realm is built from preferencesHelper and application. Every Realm-backed
      // source below must come after it.
      this.realm = DoubleCheck.provider(LocalModule_ProvidesRealmFactory.create(builder.localModule, this.preferencesHelper, this.application));
      // First consumer of realm.
      this.cartSource = DoubleCheck.provider(LocalModule_ProvidesCartSourceFactory.create(builder.localModule, this.realm));
      // Depends only on the analytics module, so it could go anywhere above its first consumer,
      // the searchViewModelFactory line.
      this.screenRecorder = DoubleCheck.provider(AnalyticsModule_ProvidesUXCamScreenRecorderFactory.create(builder.analyticsModule));
      // Realm-backed like cartSource; the search and search-results assisted factories read it.
      this.recentSearchSource = DoubleCheck.provider(LocalModule_ProviderRecentSearchSourceFactory.create(builder.localModule, this.realm));
      // SearchManager_Factory takes the providers, not their values, so nothing is built until the
      // first get(), and DoubleCheck then caches that one instance.
      this.searchManager = DoubleCheck.provider(SearchManager_Factory.create(this.googleAnalyticsHelper, this.settingsSource));
      // From here on the assisted factories are not cached: the map provider calls get() on each
      // of them whenever it builds its map.
      this.searchViewModelFactory = SearchViewModel_AssistedFactory_Factory.create(this.dataManager, this.googleAnalyticsHelper, this.screenRecorder, this.recentSearchSource, this.searchManager);
      this.searchCategoriesViewModelFactory = SearchCategoriesViewModel_AssistedFactory_Factory.create(this.dataManager, this.googleAnalyticsHelper, this.screenRecorder, this.searchManager);
      this.searchCategoryDetailViewModelFactory = SearchCategoryDetailViewModel_AssistedFactory_Factory.create(this.screenRecorder, this.searchManager, this.googleAnalyticsHelper);
      this.searchResultsViewModelFactory = SearchResultsViewModel_AssistedFactory_Factory.create(this.dataManager, this.searchManager, this.recentSearchSource, this.googleAnalyticsHelper, this.screenRecorder);
      // Placed here because filtersViewModelFactory on the next line is its only consumer; it
      // needs the application field set at the top.
      this.resourceProvider = DoubleCheck.provider(ApplicationModule_ProvidesResourceProviderFactory.create(builder.applicationModule, this.application));
      // Takes six inputs: dataManager, filtersSource, googleAnalyticsHelper, resourceProvider,
      // screenRecorder and searchManager. All must already be assigned, which is why
      // resourceProvider is set just above.
      this.filtersViewModelFactory = FiltersViewModel_AssistedFactory_Factory.create(this.dataManager, this.filtersSource, this.googleAnalyticsHelper, this.resourceProvider, this.screenRecorder, this.searchManager);
      // Shares the cached filtersSource with dataManager and filtersViewModelFactory.
      this.filterValueViewModelFactory = FilterValueViewModel_AssistedFactory_Factory.create(this.filtersSource, this.googleAnalyticsHelper, this.screenRecorder);
      // Cached, and must precede the tools and calculators factories that take it.
      this.calculatorSource = DoubleCheck.provider(LocalModule_ProvidesCalculatorSourceFactory.create(builder.localModule));
      this.toolsViewModelFactory = ToolsViewModel_AssistedFactory_Factory.create(this.calculatorSource, this.screenRecorder, this.googleAnalyticsHelper);
      this.calculatorsViewModelFactory = CalculatorsViewModel_AssistedFactory_Factory.create(this.calculatorSource, this.screenRecorder, this.googleAnalyticsHelper);
      // Java generics are invariant, so a calculator factory's provider is not accepted as a
      // Provider<ConversionCalculator>. Casting through the raw Provider type makes it fit,
      // unchecked at compile time. The calculator provider is created inline, stored in no field
      // and not wrapped in DoubleCheck, so nothing in this class caches the calculators. The next
      // ten calculator lines follow the same pattern.
      this.resistorCalculatorViewModelFactory = ResistorCalculatorViewModel_AssistedFactory_Factory.create(
                              (Provider<ConversionCalculator>) (Provider) ResistorConversionCalculator_Factory.create(),
                              this.screenRecorder,
                              this.googleAnalyticsHelper
                      );
      this.ohmsCalculatorViewModelFactory = OhmsCalculatorViewModel_AssistedFactory_Factory.create((Provider<ConversionCalculator>) (Provider) OhmsConversionCalculator_Factory.create(
                              ),
                              this.screenRecorder,
                              this.googleAnalyticsHelper);
      this.btuCalculatorViewModelFactory = BtuCalculatorViewModel_AssistedFactory_Factory.create(
                              (Provider<ConversionCalculator>) (Provider) BTUConversionCalculator_Factory.create(),
                              this.screenRecorder,
                              this.googleAnalyticsHelper
                      );
      this.capacitanceCalculatorViewModelFactory = CapacitanceCalculatorViewModel_AssistedFactory_Factory.create((Provider<ConversionCalculator>) (Provider) CapacitanceConversionCalculator_Factory.create(
                              ),
                              this.screenRecorder,
                              this.googleAnalyticsHelper);
      this.decimalFractionCalculatorViewModelFactory = DecimalFractionCalculatorViewModel_AssistedFactory_Factory.create((Provider<ConversionCalculator>) (Provider) DecimalFractionConversionCalculator_Factory.create(
                              ),
                              this.screenRecorder,
                              this.googleAnalyticsHelper);
      this.lengthCalculatorViewModelFactory = LengthCalculatorViewModel_AssistedFactory_Factory.create((Provider<ConversionCalculator>) (Provider) LengthConversionCalculator_Factory.create(
                              ),
                              this.screenRecorder,
                              this.googleAnalyticsHelper);
      this.powerCalculatorViewModelFactory = PowerCalculatorViewModel_AssistedFactory_Factory.create(
                              (Provider<ConversionCalculator>) (Provider) PowerConversionCalculator_Factory.create(),
                              this.screenRecorder,
                              this.googleAnalyticsHelper
                      );
      this.pressureCalculatorViewModelFactory = PressureCalculatorViewModel_AssistedFactory_Factory.create((Provider<ConversionCalculator>) (Provider) PressureConversionCalculator_Factory.create(
                              ),
                              this.screenRecorder,
                              this.googleAnalyticsHelper);
      this.temperatureCalculatorViewModelFactory = TemperatureCalculatorViewModel_AssistedFactory_Factory.create((Provider<ConversionCalculator>) (Provider) TemperatureConversionCalculator_Factory.create(
                              ),
                              this.screenRecorder,
                              this.googleAnalyticsHelper);
      this.volumeMassCalculatorViewModelFactory = VolumeMassCalculatorViewModel_AssistedFactory_Factory.create((Provider<ConversionCalculator>) (Provider) VolumeMassConversionCalculator_Factory.create(
                              ),
                              this.screenRecorder,
                              this.googleAnalyticsHelper);
      this.weightCalculatorViewModelFactory = WeightCalculatorViewModel_AssistedFactory_Factory.create(
                              (Provider<ConversionCalculator>) (Provider) WeightConversionCalculator_Factory.create(),
                              this.screenRecorder,
                              this.googleAnalyticsHelper
                      );
      // Takes the settingsSource provider itself, so each get() on it may reach LocalModule again;
      // no analytics helper is passed.
      this.webViewModelFactory = WebViewModel_AssistedFactory_Factory.create(this.settingsSource, this.screenRecorder);
      // The initial capacity of 20 matches the twenty put calls below; a new view model needs both
      // an entry here and a raised count. The raw (Provider) casts let each typed assisted-factory
      // provider sit under a SavedStateVDCFactory value, and the compiler does not check this.
      // With ResistorCalculatorViewModel.class as the key, the map built on get() holds the
      // resistor assisted factory.
      this.viewModelFactoriesProvider = MapFactory.<Class<? extends ViewModel>, SavedStateVDCFactory<? extends ViewModel>>builder(20)
              .put(SearchViewModel.class, (Provider) this.searchViewModelFactory)
              .put(SearchCategoriesViewModel.class, (Provider) this.searchCategoriesViewModelFactory)
              .put(SearchCategoryDetailViewModel.class, (Provider) this.searchCategoryDetailViewModelFactory)
              .put(SearchResultsViewModel.class, (Provider) this.searchResultsViewModelFactory)
              .put(FiltersViewModel.class, (Provider) this.filtersViewModelFactory)
              .put(FilterValueViewModel.class, (Provider) this.filterValueViewModelFactory)
              .put(ToolsViewModel.class, (Provider) this.toolsViewModelFactory)
              .put(CalculatorsViewModel.class, (Provider) this.calculatorsViewModelFactory)
              .put(ResistorCalculatorViewModel.class, (Provider) this.resistorCalculatorViewModelFactory)
              .put(OhmsCalculatorViewModel.class, (Provider) this.ohmsCalculatorViewModelFactory)
              .put(BtuCalculatorViewModel.class, (Provider) this.btuCalculatorViewModelFactory)
              .put(CapacitanceCalculatorViewModel.class, (Provider) this.capacitanceCalculatorViewModelFactory)
              .put(DecimalFractionCalculatorViewModel.class, (Provider) this.decimalFractionCalculatorViewModelFactory)
              .put(LengthCalculatorViewModel.class, (Provider) this.lengthCalculatorViewModelFactory)
              .put(PowerCalculatorViewModel.class, (Provider) this.powerCalculatorViewModelFactory)
              .put(PressureCalculatorViewModel.class, (Provider) this.pressureCalculatorViewModelFactory)
              .put(TemperatureCalculatorViewModel.class, (Provider) this.temperatureCalculatorViewModelFactory)
              .put(VolumeMassCalculatorViewModel.class, (Provider) this.volumeMassCalculatorViewModelFactory)
              .put(WeightCalculatorViewModel.class, (Provider) this.weightCalculatorViewModelFactory)
              .put(WebViewModel.class, (Provider) this.webViewModelFactory)
              .build();
      // These three Realm-backed sources come last; nothing earlier in initialize reads them, and
      // realm was set long before. They are still wrapped in DoubleCheck, so each presenter
      // receives the same instance.
      this.projectsSource = DoubleCheck.provider(LocalModule_ProvidesProjectsSourceFactory.create(builder.localModule, this.realm));
      this.bookmarkSource = DoubleCheck.provider(LocalModule_ProvidesBookmarksSourceFactory.create(builder.localModule, this.realm));
      this.favouritesSource = DoubleCheck.provider(LocalModule_ProvidesFavouritesSourceFactory.create(builder.localModule, this.realm));
   }

   /**
    * Like every inject method below, this fills the fields through the matching injector and
    * returns the same instance it was given.
    */
   public final AlphabeticalManufacturerFragment injectAlphabeticalManufacturerFragment(
      AlphabeticalManufacturerFragment instance
   ) {
      // A new presenter is built for each injection, so recreating the fragment gives it a fresh
      // presenter but the same cached services.
      AlphabeticalManufacturerFragment_MembersInjector.injectAlphabeticalManufacturerPresenter(instance, this.alphabeticalManufacturerPresenter());
      return instance;
   }

   public final BookmarksFragment injectBookmarksFragment(BookmarksFragment instance) {
      // The injector method's name differs from the presenter type, but a BookmarksPresenter is
      // what is passed.
      BookmarksFragment_MembersInjector.injectBookmarkedMicrositePresenter(instance, this.bookmarksPresenter());
      return instance;
   }

   public final BtuCalculatorFragment injectBtuCalculatorFragment(BtuCalculatorFragment instance) {
      // Each calculator fragment gets its own ViewModelFactory_AssistedFactory. All of them wrap
      // the same viewModelFactoriesProvider, so the BTU entry is the one under
      // BtuCalculatorViewModel.class.
      BtuCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final CalculatorsFragment injectCalculatorsFragment(CalculatorsFragment instance) {
      // Same map-backed factory as the other view-model screens; CalculatorsViewModel.class is the
      // relevant key.
      CalculatorsFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final CapacitanceCalculatorFragment injectCapacitanceCalculatorFragment(CapacitanceCalculatorFragment instance) {
      // The capacitance screen reaches its view model through the map entry under
      // CapacitanceCalculatorViewModel.class.
      CapacitanceCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final CartFragment injectCartFragment(CartFragment instance) {
      // cartPresenter() builds the presenter from the cached dataManager and cartSource.
      CartFragment_MembersInjector.injectCartPresenter(instance, this.cartPresenter());
      return instance;
   }

   public final CategoryListFragment injectCategoryListFragment(CategoryListFragment instance) {
      // The presenter goes into a field set through the category list injector.
      CategoryListFragment_MembersInjector.injectMPresenter(instance, this.categoryListPresenter());
      return instance;
   }

   /**
    * One of the few places a service is injected next to a presenter.
    */
   public final CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
      CheckoutActivity_MembersInjector.injectCheckoutPresenter(instance, this.checkoutPresenter());
      // screenRecorder.get() returns the cached recorder, so the activity and its presenter hold
      // the same object.
      CheckoutActivity_MembersInjector.injectScreenRecorder(instance, this.screenRecorder.get());
      return instance;
   }

   public final CreateProjectFragment injectCreateProjectFragment(CreateProjectFragment instance) {
      // Fresh presenter over the shared projectsSource.
      CreateProjectFragment_MembersInjector.injectCreateProjectPresenter(instance, this.createProjectPresenter());
      return instance;
   }

   public final DecimalFractionCalculatorFragment injectDecimalFractionCalculatorFragment(
      DecimalFractionCalculatorFragment instance
   ) {
      // Map lookup key for this screen is DecimalFractionCalculatorViewModel.class.
      DecimalFractionCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final DetailImageFragment injectDetailImageFragment(DetailImageFragment instance) {
      // Gets no presenter, only the cached screen recorder.
      DetailImageFragment_MembersInjector.injectScreenRecorder(instance, this.screenRecorder.get());
      return instance;
   }

   public final DocumentsFragment injectDocumentsFragment(DocumentsFragment instance) {
      // documentPresenter() needs only the analytics helper.
      DocumentsFragment_MembersInjector.injectDocumentsPresenter(instance, this.documentPresenter());
      return instance;
   }

   public final FilterValueFragment injectFilterValueFragment(FilterValueFragment instance) {
      // Gets the map-backed factory. FilterValueViewModel's factory shares filtersSource with
      // FiltersViewModel's, so both screens work on one FiltersSource.
      FilterValueFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final FiltersFragment injectFiltersFragment(FiltersFragment instance) {
      // Same factory type as FilterValueFragment, each injection with its own instance.
      FiltersFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final LengthCalculatorFragment injectLengthCalculatorFragment(LengthCalculatorFragment instance) {
      // The key for this screen is LengthCalculatorViewModel.class.
      LengthCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final MainActivity injectMainActivity(MainActivity instance) {
      // mainPresenter() reads cartSource and settingsSource() alongside analytics.
      MainActivity_MembersInjector.injectMainPresenter(instance, this.mainPresenter());
      return instance;
   }

   public final ManufacturerListFragment injectManufacturerListFragment(ManufacturerListFragment instance) {
      // This presenter takes no screen recorder.
      ManufacturerListFragment_MembersInjector.injectPresenter(instance, this.manufacturerListPresenter());
      return instance;
   }

   public final MicrositeFragment injectMicrositeFragment(MicrositeFragment instance) {
      // micrositePresenter() needs five services, including bookmarkSource and a settingsSource
      // from settingsSource().
      MicrositeFragment_MembersInjector.injectMicrositePresenter(instance, this.micrositePresenter());
      return instance;
   }

   /**
    * settingsSource() runs twice here, once inside applicationLifecycleObserver() and once on the
    * next line, and each run calls LocalModule.providesSettingsSource.
    */
   public final MouserApplication injectMouserApplication(MouserApplication instance) {
      MouserApplication_MembersInjector.injectApplicationLifecycleObserver(instance, this.applicationLifecycleObserver());
      MouserApplication_MembersInjector.injectSettingsSource(instance, this.settingsSource());
      return instance;
   }

   public final NewestProductsFragment injectNewestProductsFragment(NewestProductsFragment instance) {
      // newestProductsPresenter() takes preferencesHelper instead of dataManager.
      NewestProductsFragment_MembersInjector.injectMPresenter(instance, this.newestProductsPresenter());
      return instance;
   }

   public final OhmsCalculatorFragment injectOhmsCalculatorFragment(OhmsCalculatorFragment instance) {
      // The key for this screen is OhmsCalculatorViewModel.class.
      OhmsCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final PartTabFragment injectPartTabFragment(PartTabFragment instance) {
      // The part tab presenter combines dataManager, cartSource and settingsSource().
      PartTabFragment_MembersInjector.injectPartTabPresenter(instance, this.partTabPresenter());
      return instance;
   }

   public final PopularManufacturerFragment injectPopularManufacturerFragment(PopularManufacturerFragment instance) {
      // Fresh presenter; its three services are cached.
      PopularManufacturerFragment_MembersInjector.injectPopularManufacturerPresenter(instance, this.popularManufacturerPresenter());
      return instance;
   }

   public final PowerCalculatorFragment injectPowerCalculatorFragment(PowerCalculatorFragment instance) {
      // Map lookup key PowerCalculatorViewModel.class.
      PowerCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final PressureCalculatorFragment injectPressureCalculatorFragment(PressureCalculatorFragment instance) {
      // Map lookup key PressureCalculatorViewModel.class.
      PressureCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final ProductListFragment injectProductListFragment(ProductListFragment instance) {
      // productListPresenter() returns ProductListPresenterImpl, which this injector accepts.
      ProductListFragment_MembersInjector.injectMPresenter(instance, this.productListPresenter());
      return instance;
   }

   public final ProductTabFragment injectProductTabFragment(ProductTabFragment instance) {
      // Another Impl presenter, built with favouritesSource and preferencesHelper.
      ProductTabFragment_MembersInjector.injectMPresenter(instance, this.productTabPresenter());
      return instance;
   }

   public final ProjectAddPartFragment injectProjectAddPartFragment(ProjectAddPartFragment instance) {
      // The add-part, project and project listing presenters all take the one cached
      // projectsSource.
      ProjectAddPartFragment_MembersInjector.injectProjectAddPartPresenter(instance, this.projectAddPartPresenter());
      return instance;
   }

   public final ProjectFragment injectProjectFragment(ProjectFragment instance) {
      // projectPresenter() is the only presenter here with projectsSource, cartSource and
      // dataManager together.
      ProjectFragment_MembersInjector.injectProjectPresenter(instance, this.projectPresenter());
      return instance;
   }

   public final ProjectListingFragment injectProjectListingFragment(ProjectListingFragment instance) {
      // Fresh listing presenter over the shared projectsSource.
      ProjectListingFragment_MembersInjector.injectProjectListingPresenter(instance, this.projectListingPresenter());
      return instance;
   }

   public final QuickAddDialogFragment injectQuickAddDialogFragment(QuickAddDialogFragment instance) {
      // Quick add uses dataManager and cartSource, as the scanner product presenter does.
      QuickAddDialogFragment_MembersInjector.injectQuickAddPresenter(instance, this.quickAddPresenter());
      return instance;
   }

   public final ResistorCalculatorFragment injectResistorCalculatorFragment(ResistorCalculatorFragment instance) {
      // Map lookup key ResistorCalculatorViewModel.class.
      ResistorCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final ScannerDialogFragment injectScannerDialogFragment(ScannerDialogFragment instance) {
      // The scanner dialog and scanner presenters take identical inputs but are different types.
      ScannerDialogFragment_MembersInjector.injectScannerDialogPresenter(instance, this.scannerDialogPresenter());
      return instance;
   }

   public final ScannerFragment injectScannerFragment(ScannerFragment instance) {
      // New ScannerPresenter each injection.
      ScannerFragment_MembersInjector.injectMPresenter(instance, this.scannerPresenter());
      return instance;
   }

   public final ScannerProductFragment injectScannerProductFragment(ScannerProductFragment instance) {
      // Adds cartSource to the scanner inputs.
      ScannerProductFragment_MembersInjector.injectScannerProductPresenter(instance, this.scannerProductPresenter());
      return instance;
   }

   /**
    * Both injectors are applied to this one instance, the SearchFragment one first. Each call to
    * viewModelFactory() creates a separate factory object, but both wrap the same map provider.
    */
   public final SearchCategoriesFragment injectSearchCategoriesFragment(SearchCategoriesFragment instance) {
      SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, this.viewModelFactory());
      SearchCategoriesFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   /**
    * Same two-injector order as the categories fragment; the second factory resolves
    * SearchCategoryDetailViewModel from the shared map.
    */
   public final SearchCategoryDetailFragment injectSearchCategoryDetailFragment(SearchCategoryDetailFragment instance) {
      SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, this.viewModelFactory());
      SearchCategoryDetailFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   /**
    * Only the SearchFragment injector is needed for this screen.
    */
   public final SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   /**
    * Applies the SearchFragment injector, then its own. Both resulting factories can resolve
    * SearchViewModel and SearchResultsViewModel from the same map.
    */
   public final SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
      SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, this.viewModelFactory());
      SearchResultsFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // settingsPresenter() passes a SettingsSource from settingsSource().
      SettingsFragment_MembersInjector.injectSettingsPresenter(instance, this.settingsPresenter());
      return instance;
   }

   public final SpecificationFragment injectSpecificationFragment(SpecificationFragment instance) {
      // Specification presenter needs only the analytics helper.
      SpecificationFragment_MembersInjector.injectSpecificationPresenter(instance, this.specificationPresenter());
      return instance;
   }

   public final SplashActivity injectSplashActivity(SplashActivity instance) {
      // The splash screen's presenter is built on each injection from dataManager, analytics and
      // settingsSource().
      SplashActivity_MembersInjector.injectSplashPresenter(instance, this.splashPresenter());
      return instance;
   }

   /**
    * dataManager.get() here is often the first get() on that chain, which would then build
    * mouserService, cacheProvider and the others before returning.
    */
   public final SplashPresenter splashPresenter() {
      return new SplashPresenter(this.dataManager.get(), this.googleAnalyticsHelper.get(), this.settingsSource());
   }

   public final SummaryFragment injectSummaryFragment(SummaryFragment instance) {
      // summaryPresenter() supplies the presenter.
      SummaryFragment_MembersInjector.injectSummaryPresenter(instance, this.summaryPresenter());
      return instance;
   }

   /**
    * Builds a new SummaryPresenter over the cached analytics helper and screen recorder, plus a
    * SettingsSource from settingsSource().
    */
   public final SummaryPresenter summaryPresenter() {
      return new SummaryPresenter(this.googleAnalyticsHelper.get(), this.screenRecorder.get(), this.settingsSource());
   }

   public final TemperatureCalculatorFragment injectTemperatureCalculatorFragment(TemperatureCalculatorFragment instance) {
      // Map lookup key TemperatureCalculatorViewModel.class.
      TemperatureCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final ToolsFragment injectToolsFragment(ToolsFragment instance) {
      // The tools factory shares calculatorSource with the calculators factory.
      ToolsFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final VolumeMassCalculatorFragment injectVolumeMassCalculatorFragment(VolumeMassCalculatorFragment instance) {
      // Map lookup key VolumeMassCalculatorViewModel.class.
      VolumeMassCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   public final WeightCalculatorFragment injectWeightCalculatorFragment(WeightCalculatorFragment instance) {
      // Map lookup key WeightCalculatorViewModel.class.
      WeightCalculatorFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      return instance;
   }

   /**
    * Gets both a view-model factory and the cached screen recorder; the recorder is the same
    * object WebViewModel's factory receives.
    */
   public final WebFragment injectWebFragment(WebFragment instance) {
      WebFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactory());
      WebFragment_MembersInjector.injectScreenRecorder(instance, this.screenRecorder.get());
      return instance;
   }

   /**
    * One of the few presenters built without a screen recorder.
    */
   public final ManufacturerListPresenter manufacturerListPresenter() {
      return new ManufacturerListPresenter(this.dataManager.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * Uses the cached cartSource and a SettingsSource from settingsSource().
    */
   public final MainPresenter mainPresenter() {
      return new MainPresenter(this.googleAnalyticsHelper.get(), this.settingsSource(), this.cartSource.get());
   }

   /**
    * Needs the most inputs of any presenter here: five.
    */
   public final MicrositePresenter micrositePresenter() {
      return new MicrositePresenter(this.dataManager.get(), this.googleAnalyticsHelper.get(), this.screenRecorder.get(), this.bookmarkSource.get(), this.settingsSource());
   }

   /**
    * Unlike the other product screens, it takes preferencesHelper and no dataManager.
    */
   public final NewestProductsPresenter newestProductsPresenter() {
      return new NewestProductsPresenter(this.preferencesHelper.get(), this.screenRecorder.get());
   }

   /**
    * Five inputs, including a SettingsSource from settingsSource().
    */
   public final PartTabPresenter partTabPresenter() {
      return new PartTabPresenter(this.dataManager.get(), this.cartSource.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get(), this.settingsSource());
   }

   /**
    * Same three inputs as the category list and scanner presenters, in a different order than the
    * scanner ones.
    */
   public final PopularManufacturerPresenter popularManufacturerPresenter() {
      return new PopularManufacturerPresenter(this.dataManager.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * Declared to return the concrete Impl class, the type its injector expects.
    */
   public final ProductListPresenterImpl productListPresenter() {
      return new ProductListPresenterImpl(this.dataManager.get(), this.googleAnalyticsHelper.get(), this.bookmarkSource.get(), this.screenRecorder.get());
   }

   /**
    * Only consumer of favouritesSource in this component.
    */
   public final ProductTabPresenterImpl productTabPresenter() {
      return new ProductTabPresenterImpl(this.dataManager.get(), this.favouritesSource.get(), this.googleAnalyticsHelper.get(), this.preferencesHelper.get());
   }

   /**
    * Built over the shared projectsSource.
    */
   public final ProjectAddPartPresenter projectAddPartPresenter() {
      return new ProjectAddPartPresenter(this.projectsSource.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * Same three inputs as createProjectPresenter.
    */
   public final ProjectListingPresenter projectListingPresenter() {
      return new ProjectListingPresenter(this.projectsSource.get(), this.googleAnalyticsHelper.get(), this.screenRecorder.get());
   }

   /**
    * Combines project, cart and remote data; all five inputs are cached.
    */
   public final ProjectPresenter projectPresenter() {
      return new ProjectPresenter(this.projectsSource.get(), this.cartSource.get(), this.dataManager.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * A new presenter per dialog injection.
    */
   public final QuickAddPresenter quickAddPresenter() {
      return new QuickAddPresenter(this.dataManager.get(), this.cartSource.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * Same three inputs as scannerPresenter.
    */
   public final ScannerDialogPresenter scannerDialogPresenter() {
      return new ScannerDialogPresenter(this.dataManager.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * Fresh presenter each call.
    */
   public final ScannerPresenter scannerPresenter() {
      return new ScannerPresenter(this.dataManager.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * The same inputs as quickAddPresenter, in the same order.
    */
   public final ScannerProductPresenter scannerProductPresenter() {
      return new ScannerProductPresenter(this.dataManager.get(), this.cartSource.get(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * Settings screen presenter; its SettingsSource comes from settingsSource().
    */
   public final SettingsPresenter settingsPresenter() {
      return new SettingsPresenter(this.settingsSource(), this.screenRecorder.get(), this.googleAnalyticsHelper.get());
   }

   /**
    * Calls the stored LocalModule instead of the settingsSource provider field, with the cached
    * SharedPreferences and Gson. The result is not cached, and a null from the module makes
    * checkNotNull throw a NullPointerException with the message below.
    */
   public final SettingsSource settingsSource() {
      return Preconditions.checkNotNull(
              this.localModule.providesSettingsSource(this.sharedPreferences.get(), this.gson.get()),
              "Cannot return null from a non-@Nullable @Provides method"
      );
   }

   /**
    * Only the analytics helper is needed.
    */
   public final SpecificationPresenter specificationPresenter() {
      return new SpecificationPresenter(this.googleAnalyticsHelper.get());
   }

   /**
    * Each call makes a new factory object, but every one shares viewModelFactoriesProvider, so
    * they all resolve view models through the same twenty assisted factories.
    */
   public final ViewModelFactory_AssistedFactory viewModelFactory() {
      return new ViewModelFactory_AssistedFactory(this.viewModelFactoriesProvider);
   }

   /**
    * Interface entry for the application object; it delegates to injectMouserApplication, which
    * sets the lifecycle observer and settings source.
    */
   @Override
   public void inject(MouserApplication application) {
      this.injectMouserApplication(application);
   }

   /**
    * Each inject override below forwards to its inject method and ignores the returned instance.
    */
   @Override
   public void inject(AlphabeticalManufacturerFragment fragment) {
      this.injectAlphabeticalManufacturerFragment(fragment);
   }

   @Override
   public void inject(BookmarksFragment fragment) {
      this.injectBookmarksFragment(fragment);
   }

   @Override
   public void inject(CartFragment fragment) {
      this.injectCartFragment(fragment);
   }

   @Override
   public void inject(CategoryListFragment fragment) {
      this.injectCategoryListFragment(fragment);
   }

   @Override
   public void inject(ProductTabFragment fragment) {
      this.injectProductTabFragment(fragment);
   }

   /**
    * One of two activity entries that also get the screen recorder directly.
    */
   @Override
   public void inject(CheckoutActivity activity) {
      this.injectCheckoutActivity(activity);
   }

   @Override
   public void inject(CreateProjectFragment fragment) {
      this.injectCreateProjectFragment(fragment);
   }

   @Override
   public void inject(DetailImageFragment fragment) {
      this.injectDetailImageFragment(fragment);
   }

   @Override
   public void inject(DocumentsFragment fragment) {
      this.injectDocumentsFragment(fragment);
   }

   @Override
   public void inject(FilterValueFragment fragment) {
      this.injectFilterValueFragment(fragment);
   }

   @Override
   public void inject(FiltersFragment fragment) {
      this.injectFiltersFragment(fragment);
   }

   @Override
   public void inject(MainActivity activity) {
      this.injectMainActivity(activity);
   }

   @Override
   public void inject(ManufacturerListFragment fragment) {
      this.injectManufacturerListFragment(fragment);
   }

   @Override
   public void inject(MicrositeFragment fragment) {
      this.injectMicrositeFragment(fragment);
   }

   @Override
   public void inject(NewestProductsFragment fragment) {
      this.injectNewestProductsFragment(fragment);
   }

   @Override
   public void inject(PartTabFragment fragment) {
      this.injectPartTabFragment(fragment);
   }

   @Override
   public void inject(PopularManufacturerFragment fragment) {
      this.injectPopularManufacturerFragment(fragment);
   }

   @Override
   public void inject(ProductListFragment fragment) {
      this.injectProductListFragment(fragment);
   }

   @Override
   public void inject(ProjectAddPartFragment fragment) {
      this.injectProjectAddPartFragment(fragment);
   }

   @Override
   public void inject(ProjectFragment fragment) {
      this.injectProjectFragment(fragment);
   }

   @Override
   public void inject(ProjectListingFragment fragment) {
      this.injectProjectListingFragment(fragment);
   }

   @Override
   public void inject(QuickAddDialogFragment fragment) {
      this.injectQuickAddDialogFragment(fragment);
   }

   @Override
   public void inject(ResistorCalculatorFragment fragment) {
      this.injectResistorCalculatorFragment(fragment);
   }

   @Override
   public void inject(ScannerDialogFragment fragment) {
      this.injectScannerDialogFragment(fragment);
   }

   @Override
   public void inject(ScannerFragment fragment) {
      this.injectScannerFragment(fragment);
   }

   @Override
   public void inject(ScannerProductFragment fragment) {
      this.injectScannerProductFragment(fragment);
   }

   /**
    * The target also receives the SearchFragment field, as injectSearchCategoriesFragment shows.
    */
   @Override
   public void inject(SearchCategoriesFragment fragment) {
      this.injectSearchCategoriesFragment(fragment);
   }

   @Override
   public void inject(SearchCategoryDetailFragment fragment) {
      this.injectSearchCategoryDetailFragment(fragment);
   }

   @Override
   public void inject(SearchFragment fragment) {
      this.injectSearchFragment(fragment);
   }

   /**
    * Two factories are set on this fragment, as for the other search subscreens.
    */
   @Override
   public void inject(SearchResultsFragment fragment) {
      this.injectSearchResultsFragment(fragment);
   }

   @Override
   public void inject(SettingsFragment fragment) {
      this.injectSettingsFragment(fragment);
   }

   @Override
   public void inject(SpecificationFragment fragment) {
      this.injectSpecificationFragment(fragment);
   }

   @Override
   public void inject(SplashActivity activity) {
      this.injectSplashActivity(activity);
   }

   @Override
   public void inject(SummaryFragment fragment) {
      this.injectSummaryFragment(fragment);
   }

   @Override
   public void inject(ToolsFragment fragment) {
      this.injectToolsFragment(fragment);
   }

   /**
    * The calculator entries from here on all inject only a map-backed view-model factory.
    */
   @Override
   public void inject(CalculatorsFragment fragment) {
      this.injectCalculatorsFragment(fragment);
   }

   @Override
   public void inject(OhmsCalculatorFragment fragment) {
      this.injectOhmsCalculatorFragment(fragment);
   }

   @Override
   public void inject(BtuCalculatorFragment fragment) {
      this.injectBtuCalculatorFragment(fragment);
   }

   @Override
   public void inject(CapacitanceCalculatorFragment fragment) {
      this.injectCapacitanceCalculatorFragment(fragment);
   }

   @Override
   public void inject(DecimalFractionCalculatorFragment fragment) {
      this.injectDecimalFractionCalculatorFragment(fragment);
   }

   @Override
   public void inject(LengthCalculatorFragment fragment) {
      this.injectLengthCalculatorFragment(fragment);
   }

   @Override
   public void inject(PowerCalculatorFragment fragment) {
      this.injectPowerCalculatorFragment(fragment);
   }

   @Override
   public void inject(PressureCalculatorFragment fragment) {
      this.injectPressureCalculatorFragment(fragment);
   }

   @Override
   public void inject(TemperatureCalculatorFragment fragment) {
      this.injectTemperatureCalculatorFragment(fragment);
   }

   @Override
   public void inject(VolumeMassCalculatorFragment fragment) {
      this.injectVolumeMassCalculatorFragment(fragment);
   }

   @Override
   public void inject(WeightCalculatorFragment fragment) {
      this.injectWeightCalculatorFragment(fragment);
   }

   /**
    * Last entry; WebFragment gets a factory and the cached screen recorder.
    */
   @Override
   public void inject(WebFragment fragment) {
      this.injectWebFragment(fragment);
   }

   /**
    * Collects the four modules; only build() creates the component, and it fills defaults first.
    */
   public static final class Builder {
      public AnalyticsModule analyticsModule;

      public ApplicationModule applicationModule;

      public LocalModule localModule;

      public NetModule netModule;

      public Builder() {
      }

      /**
       * Checks the required module before creating defaults, so a missing ApplicationModule throws
       * before any module is constructed. For example, builder().build() fails with
       * "com.cyritro.mouserApplication.injection.module.ApplicationModule must be set", while
       * builder().applicationModule(m).build() gets new LocalModule, NetModule and AnalyticsModule
       * instances.
       */
      public ApplicationComponent build() {
         if (this.applicationModule == null) {
            throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
         }
         // A default LocalModule is used only when none was supplied; one passed in through
         // localModule(...) is kept.
         if (this.localModule == null) {
            this.localModule = new LocalModule();
         }

         // Same default rule for the network module.
         if (this.netModule == null) {
            this.netModule = new NetModule();
         }

         // Same default rule for the analytics module.
         if (this.analyticsModule == null) {
            this.analyticsModule = new AnalyticsModule();
         }

         // Every module field is non-null at this point, which initialize relies on.
         return new DaggerApplicationComponent(this);
      }

      /**
       * Passing null throws a NullPointerException right away rather than leaving the field unset
       * for build() to fill; a second call replaces the earlier module.
       */
      public Builder analyticsModule(AnalyticsModule analyticsModule) {
         this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
         return this;
      }

      /**
       * The only setter whose value build() requires; it rejects null the same way.
       */
      public Builder applicationModule(ApplicationModule applicationModule) {
         this.applicationModule = Preconditions.checkNotNull(applicationModule);
         return this;
      }

      /**
       * Replaces the default LocalModule; the same instance ends up in the component's localModule
       * field.
       */
      public Builder localModule(LocalModule localModule) {
         this.localModule = Preconditions.checkNotNull(localModule);
         return this;
      }

      /**
       * Replaces the default NetModule that build() would create.
       */
      public Builder netModule(NetModule netModule) {
         this.netModule = Preconditions.checkNotNull(netModule);
         return this;
      }
   }
}
