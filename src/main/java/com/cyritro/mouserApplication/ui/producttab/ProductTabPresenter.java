package com.cyritro.mouserApplication.ui.producttab;

/**
 * Page logic for the product pager. The startIndex of a load is the position of its first product,
 * that is the number of products already held.
 */
public interface ProductTabPresenter {

    void checkIfUserIsNew();

    void completeSwipeTutorial();

    void loadProductsByCategory(String category, int startIndex, boolean isSwipe);

    void loadProductsByDate(int startIndex, boolean isSwipe);

    void loadProductsByManufacturer(String manufacturer, int startIndex, boolean isSwipe);

    void sendScrollAnalytics(String name, String type);
}
