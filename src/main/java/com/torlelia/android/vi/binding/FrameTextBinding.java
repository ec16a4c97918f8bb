/*
 * Abstract binding base for a layout that holds one FrameLayout, and it keeps the label string
 * that the generated subclass writes into its text view.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {
  public final FrameLayout frame;

  protected String label;

  protected FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }
}
