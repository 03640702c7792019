/*
 * Connects the four view fields of CategoryListFragment to views in its inflated layout and clears
 * them again. The constructor looks up each view by id in the given root. unbind nulls the fields
 * and the stored fragment reference, so it can run only once per binding.
 */
package com.cyritro.mouserApplication.ui.categories;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserApplication.R;

public class CategoryListFragment_ViewBinding implements Unbinder {
  public CategoryListFragment fragment;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment fragment, View source) {
    this.fragment = fragment;

    // Required lookups: a missing id or a view of another type makes construction fail, unlike the
    // optional lookups used for category rows.
    fragment.mCategoriesListErrorLayout = Utils.findRequiredViewAsType(source, R.id.categorieslist_noconnection_layout, "field 'mCategoriesListErrorLayout'", LinearLayout.class);
    fragment.mCategoriesListProgressBar = Utils.findRequiredViewAsType(source, R.id.categorieslist_pb, "field 'mCategoriesListProgressBar'", ProgressBar.class);
    fragment.mCategoriesListSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.categorieslist_srl, "field 'mCategoriesListSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mCategoriesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.categorieslist_rv, "field 'mCategoriesListRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CategoryListFragment fragment = this.fragment;
    // Calling unbind twice throws here.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // After this, the fragment's list, progress and error methods must not run, because they
    // dereference these fields.
    fragment.mCategoriesListErrorLayout = null;
    fragment.mCategoriesListProgressBar = null;
    fragment.mCategoriesListSwipeRefreshLayout = null;
    fragment.mCategoriesListRecyclerView = null;
  }
}
