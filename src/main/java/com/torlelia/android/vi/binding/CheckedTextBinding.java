/*
 * Abstract data-binding base for a layout whose root is a single CheckedTextView. It exposes that
 * view and holds the bound object in mData for the subclass to render.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckedTextBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView checkedText;

  protected Object mData;

  protected CheckedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView checkedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedText = checkedText;
  }
}
