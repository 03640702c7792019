/*
 * Each load method turns its list index into the page string the DataManager call expects and
 * hands the resulting Single to loadProducts. loadProducts shows the matching spinner, runs the
 * request on an io thread and delivers products to the view on the main thread, after setting each
 * product's bookmark flag from BookmarkSource. Bookmark toggles and product taps send an analytics
 * event and then update or navigate the view by list position. All subscriptions sit in one
 * CompositeDisposable that detachView clears.
 */
package com.cyritro.mouserApplication.ui.productlisting;

import com.cyritro.mouserApplication.data.local.bookmarks.BookmarkSource;
import com.cyritro.mouserApplication.data.model.Product;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.ui.base.BasePresenter;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Presenter for a product list. It loads pages of products by category, date or manufacturer,
 * marks the bookmarked ones, and toggles bookmarks.
 */
public class ProductListPresenterImpl extends BasePresenter<ProductListView> implements ProductListPresenter {

    public DataManager dataManager;
    public GoogleAnalyticsHelper googleAnalyticsHelper;
    public BookmarkSource bookmarkSource;
    public ScreenRecorder screenRecorder;

    /**
     * detachView uses clear rather than dispose, which keeps this container usable. Loads started
     * after a later attachView are still tracked.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ProductListPresenterImpl(DataManager dataManager, GoogleAnalyticsHelper googleAnalyticsHelper,
                                    BookmarkSource bookmarkSource, ScreenRecorder screenRecorder) {
        this.dataManager = dataManager;
        this.googleAnalyticsHelper = googleAnalyticsHelper;
        this.bookmarkSource = bookmarkSource;
        this.screenRecorder = screenRecorder;
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }

    /**
     * Branches on the product's current flag: a bookmarked product is removed and any other
     * product is added. In both cases the view is told the position that changed.
     */
    @Override
    public void bookmarkToggled(Product product, int productIndex) {
        if (product.isBookmarked()) {
            googleAnalyticsHelper.sendEvent("Newest Products", "Unbookmarked", product.getTitle());
            bookmarkSource.unBookmarkMicrosite(product);
            getMvpView().productUnbooked(productIndex);
        } else {
            googleAnalyticsHelper.sendEvent("Newest Products", "Bookmarked", product.getTitle());
            bookmarkSource.bookmarkMicrosite(product);
            getMvpView().productBookmarked(productIndex);
        }
    }

    @Override
    public void bookmarksClicked() {
        getMvpView().navigateToBookmarkPage();
    }

    /**
     * Sets the flag on each product in place, looked up by getMarkertingID, and returns the same
     * list. Callers and the view therefore share the updated objects.
     */
    @Override
    public ArrayList<Product> checkIfBookmarked(ArrayList<Product> products) {
        for (Product product : products) {
            product.setBookmarked(bookmarkSource.isMicrositeBookmarked(product.getMarkertingID()));
        }
        return products;
    }

    @Override
    public void loadProductsByCategory(String category, int index, boolean isSwipeRefresh) {
        // The list index becomes a string for the DataManager call, for example 20 becomes "20".
        loadProducts(dataManager.getProductsInCategory(category, String.valueOf(index)), index, isSwipeRefresh);
    }

    @Override
    public void loadProductsByDate(int index, boolean isSwipeRefresh) {
        // A refresh also evicts the cached page.
        loadProducts(dataManager.getProductsByDate(String.valueOf(index), isSwipeRefresh), index, isSwipeRefresh);
    }

    @Override
    public void loadProductsByManufacturer(String manufacturerVirtualDir, int index, boolean isSwipeRefresh) {
        loadProducts(dataManager.getProductsByManufacturer(manufacturerVirtualDir, String.valueOf(index)), index, isSwipeRefresh);
    }

    /**
     * Index 0 replaces the list (or shows the empty page); a later index appends. A refresh dims
     * the list, a first load shows the spinner and a later page the bottom spinner.
     */
    private void loadProducts(Single<ArrayList<Product>> load, final int index, final boolean isSwipeRefresh) {
        if (isSwipeRefresh) {
            getMvpView().showRefresh();
        } else if (index == 0) {
            getMvpView().showLoading();
        } else {
            getMvpView().showLoadMore();
        }

        // The request runs on an io thread, and its result is handled on the main thread, where
        // the view may be touched.
        disposables.add(load
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Product>>() {
                    @Override
                    public void onSuccess(ArrayList<Product> products) {
                        // Results that arrive with no view attached are dropped.
                        if (isViewAttached()) {
                            // All three indicators are hidden, whichever one was shown.
                            hideIndicators();
                            // The index is checked first: a later page is appended even when it is
                            // empty. For example, index 20 with no products adds nothing and shows
                            // no empty page; only index 0 can show the empty page.
                            if (index > 0) {
                                getMvpView().addProducts(checkIfBookmarked(products));
                            } else if (products.isEmpty()) {
                                getMvpView().showEmptyPage();
                            } else {
                                getMvpView().showProducts(checkIfBookmarked(products));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // The error's message is sent as the event label and may be null.
                            googleAnalyticsHelper.sendEvent("Error", "Newest Products", e.getMessage());
                            hideIndicators();
                            // A failed later page leaves the loaded list in place.
                            if (index == 0) {
                                getMvpView().showError();
                            }
                        }
                    }
                }));
    }

    private void hideIndicators() {
        getMvpView().hideLoading();
        getMvpView().hideRefresh();
        getMvpView().hideLoadMore();
    }

    @Override
    public void productClicked(Product product, int productIndex) {
        // The analytics event is sent first, then the view navigates by the tapped position.
        googleAnalyticsHelper.sendEvent("Newest Products", "Select Product", product.getTitle());
        getMvpView().navigateToProductPage(productIndex);
    }

    @Override
    public void sendScreenAnalytics(String screenClass, String screenName) {
        // Custom dimension slots as elsewhere: 2 = supplier, 3 = tab, 8 = category
        HashMap<Integer, String> customDimensions = new HashMap<>();
        // screenClass must not be null, because a switch on a null String throws. "date" and any
        // unknown value take the default branch.
        switch (screenClass) {
            case "manufacturer":
                // The manufacturer name fills slot 2 and the category name fills slot 8, while
                // slot 3 names the navigation path.
                customDimensions.put(2, screenName);
                customDimensions.put(3, "Newest Products Manufacturer Nav");
                googleAnalyticsHelper.sendCustomDimenstions("Newest Products | By Manufacturer | " + screenName, customDimensions);
                screenRecorder.setScreenName("Newest Products - By Manufacturer");
                break;
            case "category":
                customDimensions.put(3, "Newest Products Category Nav");
                customDimensions.put(8, screenName);
                googleAnalyticsHelper.sendCustomDimenstions("Newest Products | By Category | " + screenName, customDimensions);
                screenRecorder.setScreenName("Newest Products - By Category");
                break;
            default:
                // No map is built here: the default branch uses the other sendCustomDimenstions
                // overload, with the navigation name passed as a string.
                googleAnalyticsHelper.sendCustomDimenstions("Newest Products | By Date", "Newest Products Main Nav");
                screenRecorder.setScreenName("Newest Products - By Date");
                break;
        }
    }
}
