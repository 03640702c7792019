/*
 * Declares the operations ProductListFragment calls on its presenter: three loaders (by category,
 * date or manufacturer) that take a start index and refresh flag, bookmark and click handlers by
 * position, and screen analytics.
 */
package com.cyritro.mouserApplication.ui.productlisting;

import com.cyritro.mouserApplication.data.model.Product;
import com.cyritro.mouserApplication.ui.base.MvpView;

import java.util.ArrayList;

/**
 * Page Logic for the Product Listing Page
 */

public interface ProductListPresenter extends MvpView {

  void bookmarkToggled(Product product, int productIndex);

  void bookmarksClicked();

  /**
   * The fragment keeps the returned list in place of its own.
   */
  ArrayList<Product> checkIfBookmarked(ArrayList<Product> products);

  void loadProductsByCategory(String category, int index, boolean isSwipeRefresh);

  void loadProductsByDate(int index, boolean isSwipeRefresh);

  void loadProductsByManufacturer(String manufacturerVirtualDir, int index, boolean isSwipeRefresh);

  void productClicked(Product product, int productIndex);

  void sendScreenAnalytics(String screenClass, String screenName);

}
