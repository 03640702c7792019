/*
 * Binds the manual-entry button and progress overlay of a ScannerFragment to views found under a
 * source view, and sets both back to null on unbind.
 */
package com.cyritro.mouserApplication.ui.scanner;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritro.mouserApplication.R;

public class ScannerFragment_ViewBinding implements Unbinder {
  public ScannerFragment target;

  @UiThread
  public ScannerFragment_ViewBinding(ScannerFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view of the wrong type fails here, naming the
    // field in the message.
    target.manualBtn = Utils.findRequiredViewAsType(source, R.id.scanner_manual_btn, "field 'manualBtn'", Button.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.scanner_progress, "field 'progress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manualBtn = null;
    target.progress = null;
  }
}
