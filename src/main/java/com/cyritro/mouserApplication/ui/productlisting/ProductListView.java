package com.cyritro.mouserApplication.ui.productlisting;

import com.cyritro.mouserApplication.data.model.Product;
import com.cyritro.mouserApplication.ui.base.MvpView;

import java.util.ArrayList;

/**
 * Calls the product list presenter makes on its view. Indexes are positions in the shown list.
 */
public interface ProductListView extends MvpView {

    void addProducts(ArrayList<Product> products);

    void showProducts(ArrayList<Product> products);

    void hideLoadMore();

    void showLoadMore();

    void hideLoading();

    void showLoading();

    void hideRefresh();

    void showRefresh();

    void showEmptyPage();

    void showError();

    void navigateToBookmarkPage();

    void navigateToProductPage(int productIndex);

    void productBookmarked(int productIndex);

    void productUnbooked(int productIndex);
}
