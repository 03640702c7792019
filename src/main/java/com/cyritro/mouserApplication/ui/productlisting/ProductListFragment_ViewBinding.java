/*
 * Binds ProductListFragment's seven view fields to views in an inflated layout, and clears them
 * again. The constructor keeps the fragment as target and looks up each field by resource id under
 * source, checking its type. unbind() nulls the same seven fields and drops the target, so it can
 * succeed only once per binding.
 */
package com.cyritro.mouserApplication.ui.productlisting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserApplication.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  public ProductListFragment target;

  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that message.
    target.mProductListErrorLayout = Utils.findRequiredViewAsType(source, R.id.productlist_empty_layout, "field 'mProductListErrorLayout'", LinearLayout.class);
    target.mProductListErrorTitleTextView = Utils.findRequiredViewAsType(source, R.id.productlist_empty_title_tv, "field 'mProductListErrorTitleTextView'", TextView.class);
    target.mProductListErrorDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.productlist_empty_text_tv, "field 'mProductListErrorDescriptionTextView'", TextView.class);
    target.mProductListProgressBar = Utils.findRequiredViewAsType(source, R.id.productlist_pb, "field 'mProductListProgressBar'", ProgressBar.class);
    target.mProductListSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.productlist_srl, "field 'mProductListSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProductListRecyclerView = Utils.findRequiredViewAsType(source, R.id.productlist_rv, "field 'mProductListRecyclerView'", RecyclerView.class);
    target.mProductListLoadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.progressLoadMore, "field 'mProductListLoadMoreProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    // A second unbind() finds target already null and throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, any fragment method that touches them hits null.
    target.mProductListErrorLayout = null;
    target.mProductListErrorTitleTextView = null;
    target.mProductListErrorDescriptionTextView = null;
    target.mProductListProgressBar = null;
    target.mProductListSwipeRefreshLayout = null;
    target.mProductListRecyclerView = null;
    target.mProductListLoadMoreProgressBar = null;
  }
}
