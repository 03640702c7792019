/*
 * Sets out the callbacks the product tab presenter drives: replacing the displayed products and
 * showing or hiding the swipe tutorial.
 */
package com.cyritro.mouserApplication.ui.producttab;

import com.cyritro.mouserApplication.data.model.Product;
import com.cyritro.mouserApplication.ui.base.MvpView;

import java.util.ArrayList;

public interface ProductTabView extends MvpView {
    void updateProducts(ArrayList<Product> products);

    void showTutorial();
    void hideTutorial();
}
