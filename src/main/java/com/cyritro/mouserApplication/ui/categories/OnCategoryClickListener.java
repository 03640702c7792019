package com.cyritro.mouserApplication.ui.categories;

/**
 * Callback for a category tap, passing its id, name and two flags.
 */
public interface OnCategoryClickListener {
    void onCategoryClicked(String categoryId, String categoryName, boolean hasChildren, boolean viewAll);
}
