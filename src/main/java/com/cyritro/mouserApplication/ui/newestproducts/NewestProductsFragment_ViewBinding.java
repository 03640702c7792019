/*
 * Connects a NewestProductsFragment to views in its layout. The constructor looks up the tutorial
 * layout, overlay image and drop-down RecyclerView and stores them in the fragment's fields. It
 * also routes clicks on the first two views to the fragment's handlers. unbind reverses all of
 * this and can run only once.
 */
package com.cyritro.mouserApplication.ui.newestproducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritro.mouserApplication.R;

public class NewestProductsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  public NewestProductsFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  public View tutorialLayoutView;

  public View overlayView;

  @UiThread
  public NewestProductsFragment_ViewBinding(final NewestProductsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_tutorial_newestpart, "field 'mTutorialLayout' and method 'dropDownTutorialClicked'");
    target.mTutorialLayout = Utils.castView(view, R.id.layout_tutorial_newestpart, "field 'mTutorialLayout'", RelativeLayout.class);
    tutorialLayoutView = view;
    // Debouncing suppresses rapid repeat taps so that they do not trigger dropDownTutorialClicked
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dropDownTutorialClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dropdown_overlay, "field 'mDropdownOverlayImageView' and method 'onOverlayClicked'");
    target.mDropdownOverlayImageView = Utils.castView(view, R.id.dropdown_overlay, "field 'mDropdownOverlayImageView'", ImageView.class);
    overlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOverlayClicked();
      }
    });
    // The drop-down list is bound by type only; its item clicks come from the navigation adapter,
    // not from here.
    target.mDropdownMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'mDropdownMenuRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestProductsFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind call fail immediately.
    this.target = null;

    target.mTutorialLayout = null;
    target.mDropdownOverlayImageView = null;
    target.mDropdownMenuRecyclerView = null;

    tutorialLayoutView.setOnClickListener(null);
    tutorialLayoutView = null;
    overlayView.setOnClickListener(null);
    overlayView = null;
  }
}
