package com.cyritro.mouserApplication.ui.producttab;

/**
 * Page logic for the product pager. The pageNumber of a load is the start position of the page,
 * that is the number of products already held.
 */
public interface ProductTabPresenter {

    void checkIfUserIsNew();

    void completeSwipeTutorial();

    void loadProductsByCategory(String category, int pageNumber, boolean isSwipe);

    void loadProductsByDate(int pageNumber, boolean isSwipe);

    void loadProductsByManufacturer(String manufacturer, int pageNumber, boolean isSwipe);

    void sendScrollAnalytics(String name, String type);
}
