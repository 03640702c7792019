package com.cyritro.mouserApplication.ui.categories;

/**
 * Callback for a category tap, passing its name, id and two flags.
 */
public interface OnCategoryClickListener {
    void onCategoryClicked(String categoryName, String categoryId, boolean isparentOrMain, boolean canViewParts);
}
