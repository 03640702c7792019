/*
 * Connects a CategoriesViewHolder's three view fields to views inside its item layout and later
 * clears them. The constructor looks each view up by id in the given root. unbind nulls the fields
 * and the stored holder, so it can run only once.
 */
package com.cyritro.mouserApplication.ui.categories;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserApplication.R;
import com.cyritro.mouserApplication.ui.common.SquareImageView;

public class CategoriesAdapter$CategoriesViewHolder_ViewBinding implements Unbinder {
  public CategoriesAdapter.CategoriesViewHolder holder;

  @UiThread
  public CategoriesAdapter$CategoriesViewHolder_ViewBinding(CategoriesAdapter.CategoriesViewHolder holder,
      View source) {
    this.holder = holder;

    // Optional lookup: a missing id leaves the field null instead of throwing, so one holder class
    // can serve both the header layout and the category layout.
    holder.categoryImageView = Utils.findOptionalViewAsType(source, R.id.category_item_image_iv, "field 'categoryImageView'", SquareImageView.class);
    holder.categoryTitleTextView = Utils.findOptionalViewAsType(source, R.id.category_item_title_tv, "field 'categoryTitleTextView'", TextView.class);
    holder.categoryTypeTextView = Utils.findOptionalViewAsType(source, R.id.category_item_type_textview, "field 'categoryTypeTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CategoriesAdapter.CategoriesViewHolder holder = this.holder;
    // A second unbind finds holder null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.categoryImageView = null;
    holder.categoryTitleTextView = null;
    holder.categoryTypeTextView = null;
  }
}
