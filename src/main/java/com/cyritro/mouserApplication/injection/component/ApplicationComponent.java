/*
 * Declares the application-wide Dagger graph: the seven listed modules supply the bindings, and
 * each inject method fills the @Inject members of the object passed in. Because the component is
 * @Singleton, bindings scoped @Singleton in those modules yield one instance per component, so
 * screens that share this component share those objects. Each activity, fragment or the
 * application must call its matching inject method before touching any injected field; until then
 * those fields stay null.
 */
package com.cyritro.mouserApplication.injection.component;

import com.cyritro.mouserApplication.MouserApplication;
import com.cyritro.mouserApplication.injection.module.AnalyticsModule;
import com.cyritro.mouserApplication.injection.module.ApplicationModule;
import com.cyritro.mouserApplication.injection.module.ConversionCalculatorModule;
import com.cyritro.mouserApplication.injection.module.LocalModule;
import com.cyritro.mouserApplication.injection.module.NetModule;
import com.cyritro.mouserApplication.injection.module.PresentationModule;
import com.cyritro.mouserApplication.injection.module.ViewModelAssistedFactoriesModule;
import com.cyritro.mouserApplication.ui.alphabeticalmanufacturer.AlphabeticalManufacturerFragment;
import com.cyritro.mouserApplication.ui.bookmarks.BookmarksFragment;
import com.cyritro.mouserApplication.ui.calculator.btu.BtuCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.length.LengthCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.power.PowerCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculator.weight.WeightCalculatorFragment;
import com.cyritro.mouserApplication.ui.calculators.CalculatorsFragment;
import com.cyritro.mouserApplication.ui.cart.CartFragment;
import com.cyritro.mouserApplication.ui.categories.CategoryListFragment;
import com.cyritro.mouserApplication.ui.categorysearch.SearchResultsFragment;
import com.cyritro.mouserApplication.ui.checkout.CheckoutActivity;
import com.cyritro.mouserApplication.ui.createproject.CreateProjectFragment;
import com.cyritro.mouserApplication.ui.detailimage.DetailImageFragment;
import com.cyritro.mouserApplication.ui.documents.DocumentsFragment;
import com.cyritro.mouserApplication.ui.filters.FiltersFragment;
import com.cyritro.mouserApplication.ui.filtervalues.FilterValueFragment;
import com.cyritro.mouserApplication.ui.main.MainActivity;
import com.cyritro.mouserApplication.ui.manufacturer.ManufacturerListFragment;
import com.cyritro.mouserApplication.ui.microsite.MicrositeFragment;
import com.cyritro.mouserApplication.ui.newestproducts.NewestProductsFragment;
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment;
import com.cyritro.mouserApplication.ui.popularmanufacturer.PopularManufacturerFragment;
import com.cyritro.mouserApplication.ui.productlisting.ProductListFragment;
import com.cyritro.mouserApplication.ui.producttab.ProductTabFragment;
import com.cyritro.mouserApplication.ui.project.ProjectFragment;
import com.cyritro.mouserApplication.ui.projectaddpart.ProjectAddPartFragment;
import com.cyritro.mouserApplication.ui.projectlisting.ProjectListingFragment;
import com.cyritro.mouserApplication.ui.quickadd.QuickAddDialogFragment;
import com.cyritro.mouserApplication.ui.scanner.ScannerFragment;
import com.cyritro.mouserApplication.ui.scannerdialog.ScannerDialogFragment;
import com.cyritro.mouserApplication.ui.scannerproduct.ScannerProductFragment;
import com.cyritro.mouserApplication.ui.search.SearchFragment;
import com.cyritro.mouserApplication.ui.searchcategories.SearchCategoriesFragment;
import com.cyritro.mouserApplication.ui.searchcategorydetail.SearchCategoryDetailFragment;
import com.cyritro.mouserApplication.ui.settings.SettingsFragment;
import com.cyritro.mouserApplication.ui.specification.SpecificationFragment;
import com.cyritro.mouserApplication.ui.splash.SplashActivity;
import com.cyritro.mouserApplication.ui.summary.SummaryFragment;
import com.cyritro.mouserApplication.ui.tools.ToolsFragment;
import com.cyritro.mouserApplication.ui.web.WebFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                ApplicationModule.class,
                LocalModule.class,
                NetModule.class,
                AnalyticsModule.class,
                PresentationModule.class,
                ConversionCalculatorModule.class,
                ViewModelAssistedFactoriesModule.class
        })
public interface ApplicationComponent {

    // Dagger picks the overload by the argument's static type and injects members of that class
    // and its superclasses only, so a subclass with its own @Inject fields needs its own method
    // here.
    void inject(AlphabeticalManufacturerFragment alphabeticalManufacturerFragment);

    void inject(BookmarksFragment bookmarksFragment);

    // Each calculator screen gets its own method, so each class's @Inject fields are filled for
    // that exact type.
    void inject(BtuCalculatorFragment btuCalculatorFragment);

    void inject(CapacitanceCalculatorFragment capacitanceCalculatorFragment);

    void inject(DecimalFractionCalculatorFragment decimalFractionCalculatorFragment);

    void inject(LengthCalculatorFragment lengthCalculatorFragment);

    void inject(OhmsCalculatorFragment ohmsCalculatorFragment);

    void inject(PowerCalculatorFragment powerCalculatorFragment);

    void inject(PressureCalculatorFragment pressureCalculatorFragment);

    void inject(ResistorCalculatorFragment resistorCalculatorFragment);

    void inject(TemperatureCalculatorFragment temperatureCalculatorFragment);

    void inject(VolumeMassCalculatorFragment volumeMassCalculatorFragment);

    void inject(WeightCalculatorFragment weightCalculatorFragment);

    void inject(CalculatorsFragment calculatorsFragment);

    // Calling an inject method twice on one object sets its injected fields again;
    // singleton-scoped values come back as the same instance.
    void inject(CartFragment cartFragment);

    void inject(CategoryListFragment categoryListFragment);

    void inject(SearchResultsFragment searchResultsFragment);

    // Activities share this component with the fragments, so an object scoped @Singleton is the
    // same instance in CheckoutActivity and in any fragment it hosts.
    void inject(CheckoutActivity checkoutActivity);

    void inject(CreateProjectFragment createProjectFragment);

    void inject(DetailImageFragment detailImageFragment);

    void inject(DocumentsFragment documentsFragment);

    void inject(FiltersFragment filtersFragment);

    void inject(FilterValueFragment filterValueFragment);

    void inject(MainActivity mainActivity);

    void inject(ManufacturerListFragment manufacturerListFragment);

    void inject(MicrositeFragment micrositeFragment);

    void inject(NewestProductsFragment newestProductsFragment);

    void inject(PartTabFragment partTabFragment);

    void inject(PopularManufacturerFragment popularManufacturerFragment);

    void inject(ProductListFragment productListFragment);

    void inject(ProductTabFragment productTabFragment);

    void inject(ProjectFragment projectFragment);

    void inject(ProjectAddPartFragment projectAddPartFragment);

    void inject(ProjectListingFragment projectListingFragment);

    // Dialog fragments inject the same way as ordinary fragments; only the parameter type matters.
    void inject(QuickAddDialogFragment quickAddDialogFragment);

    // The three scanner screens each have a separate method even where related, because injection
    // goes by the exact declared type.
    void inject(ScannerFragment scannerFragment);

    void inject(ScannerDialogFragment scannerDialogFragment);

    void inject(ScannerProductFragment scannerProductFragment);

    void inject(SearchFragment searchFragment);

    void inject(SearchCategoriesFragment searchCategoriesFragment);

    void inject(SearchCategoryDetailFragment searchCategoryDetailFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(SpecificationFragment specificationFragment);

    // SplashActivity injects from the same graph, so singleton objects created while it runs are
    // the ones later screens receive.
    void inject(SplashActivity splashActivity);

    void inject(SummaryFragment summaryFragment);

    void inject(ToolsFragment toolsFragment);

    // A new screen class that declares @Inject fields needs its own method added here, or those
    // fields are never set.
    void inject(WebFragment webFragment);

    // Injects the application object itself; its @Inject members come from the same singleton
    // graph as every screen above.
    void inject(MouserApplication mouserApplication);
}
