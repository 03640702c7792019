/*
 * Runs the product tab's paged product lists and its swipe tutorial. Each load method may first
 * send a scroll analytics event. It then subscribes to a DataManager request on the IO scheduler,
 * receives the result on the Android main thread, and hands the list to the view only if the view
 * is still attached. All load subscriptions share one CompositeDisposable, which detachView
 * clears. Tutorial state lives in PreferencesHelper: checkIfUserIsNew shows the tutorial until
 * completeSwipeTutorial records it as done and hides it.
 */
package com.cyritro.mouserApplication.ui.producttab;

import com.cyritro.mouserApplication.data.local.PreferencesHelper;
import com.cyritro.mouserApplication.data.local.favourites.FavouritesSource;
import com.cyritro.mouserApplication.data.model.Product;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.ui.base.BasePresenter;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The view type parameter ties getMvpView() to ProductTabView, so updateProducts, showTutorial and
 * hideTutorial can be called without casting.
 */
public class ProductTabPresenterImpl extends BasePresenter<ProductTabView> implements ProductTabPresenter {

    /**
     * The dependencies are set once by the injected constructor and reassigned nowhere in this
     * class.
     */
    public DataManager dataManager;
    public FavouritesSource favouritesSource;
    public GoogleAnalyticsHelper googleAnalyticsHelper;

    public PreferencesHelper preferencesHelper;

    /**
     * Holds every pending load request. clear() disposes them but, unlike dispose(), leaves the
     * container able to accept new subscriptions when the view is attached again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ProductTabPresenterImpl(DataManager dataManager, FavouritesSource favouritesSource,
                                   GoogleAnalyticsHelper googleAnalyticsHelper, PreferencesHelper preferencesHelper) {
        this.dataManager = dataManager;
        this.favouritesSource = favouritesSource;
        this.googleAnalyticsHelper = googleAnalyticsHelper;
        this.preferencesHelper = preferencesHelper;
    }

    // The section argument is sent as the event category
    public final void trackScrollEvent(String section, String label, int value) {
        googleAnalyticsHelper.sendEvent(section, "Scroll", label, value);
    }

    @Override
    public void checkIfUserIsNew() {
        // The tutorial is shown only while the preference flag is unset, and nothing happens once
        // it is set. getMvpView() is called without an isViewAttached check, so callers must
        // invoke this while the view is attached.
        if (!preferencesHelper.isSwipeTutorialComplete())
            getMvpView().showTutorial();
    }

    @Override
    public void completeSwipeTutorial() {
        // The flag is persisted before the view is hidden, so the next checkIfUserIsNew call will
        // not show the tutorial again.
        preferencesHelper.setSwipeTutorialCompleted();
        getMvpView().hideTutorial();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing after the parent detach disposes any in-flight loads, so their callbacks do not
        // run for a view that is gone.
        disposables.clear();
    }

    @Override
    public void loadProductsByCategory(String category, int startIndex, boolean isSwipe) {

        // Category swipes always report 0 as the value, while date and manufacturer swipes report
        // startIndex.
        if(isSwipe)
            trackScrollEvent("Swipe", "Category", 0);

        // The page offset goes to DataManager as a string, for example 20 becomes "20". The
        // request runs on the IO scheduler and its result is observed on the main thread, so the
        // view is updated on the UI thread.
        disposables.add(dataManager.getProductsInCategory(category, String.valueOf(startIndex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Product>>() {
                    @Override
                    public void onSuccess(ArrayList<Product> products) {
                        // The view may detach while the request is running, and this check avoids
                        // calling a missing view.
                        if (isViewAttached()){
                            getMvpView().updateProducts(checkIfFavourited(products));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));

    }

    @Override
    public void loadProductsByDate(int startIndex, boolean isSwipe) {
        if(isSwipe){
            trackScrollEvent("Newest Products", "New Products By Date", startIndex);
        }
        // Only the date query forwards isSwipe to DataManager; the category and manufacturer
        // queries take just the offset.
        disposables.add(dataManager.getProductsByDate(String.valueOf(startIndex), isSwipe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Product>>() {
                    @Override
                    public void onSuccess(ArrayList<Product> products) {
                        if (isViewAttached())
                            getMvpView().updateProducts(checkIfFavourited(products));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    @Override
    public void loadProductsByManufacturer(String manufacturer, int startIndex, boolean isSwipe) {
        // The manufacturer swipe event reports startIndex as its value, for example 40 when the
        // page starting at item 40 is requested.
        if(isSwipe)
            trackScrollEvent("Manufacturer Product List", "New Products By Manufacturer", startIndex);

        disposables.add(dataManager.getProductsByManufacturer(manufacturer, String.valueOf(startIndex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ArrayList<Product>>() {
                    @Override
                    public void onSuccess(ArrayList<Product> products) {
                        if (isViewAttached())
                            getMvpView().updateProducts(checkIfFavourited(products));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    @Override
    public void sendScrollAnalytics(String name, String type) {
        String label;
        // type must be non-null, because equals is called on it. Any value other than "date" or
        // "manufacturer", including an empty string, falls through to "Category"; for example
        // "manufacturer" gives "Manufacturer".
        if(type.equals("date"))
            label = "Newest";
        else if(type.equals("manufacturer"))
            label = "Manufacturer";
        else
            label = "Category";

        // Uses the three-argument sendEvent with the fixed "Swipe" first, the mapped label second
        // and name third, and passes no numeric value, unlike trackScrollEvent.
        googleAnalyticsHelper.sendEvent("Swipe", label, name);
    }

    public ArrayList<Product> checkIfFavourited(ArrayList<Product> products) {
        return products;
    }

}
