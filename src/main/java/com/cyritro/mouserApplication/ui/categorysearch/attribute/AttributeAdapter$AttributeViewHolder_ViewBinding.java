/*
 * Binds and releases the two views of an attribute row holder. The constructor looks up the text
 * view and the close icon by id in the row view and stores them on the holder. unbind nulls both
 * fields again.
 */
package com.cyritro.mouserApplication.ui.categorysearch.attribute;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserApplication.R;

public class AttributeAdapter$AttributeViewHolder_ViewBinding implements Unbinder {
  public AttributeAdapter.AttributeViewHolder target;

  @UiThread
  public AttributeAdapter$AttributeViewHolder_ViewBinding(AttributeAdapter.AttributeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row or the view has a different
    // type, and the quoted field name appears in that error.
    target.attributeTextView = Utils.findRequiredViewAsType(source, R.id.text_attribute, "field 'attributeTextView'", TextView.class);
    target.attributeCloseImageView = Utils.findRequiredViewAsType(source, R.id.image_attribute_close, "field 'attributeCloseImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeAdapter.AttributeViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attributeTextView = null;
    target.attributeCloseImageView = null;
  }
}
