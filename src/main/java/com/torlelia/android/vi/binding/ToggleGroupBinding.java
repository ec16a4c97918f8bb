/*
 * Abstract base exposing the root ConstraintLayout, the RadioGroup and its two RadioButtons as
 * public final fields, plus a protected ToggleGroupViewModel slot for subclasses.
 */
package com.torlelia.android.vi.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.vi.widget.ToggleGroupViewModel;

public abstract class ToggleGroupBinding extends ViewDataBinding {
  public final ConstraintLayout mRootLayout;
  public final RadioButton mMetricButton;
  public final RadioGroup mToggleGroup;
  public final RadioButton mUsButton;
  protected ToggleGroupViewModel mViewModel;
  protected ToggleGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mRootLayout,
      RadioButton mMetricButton, RadioGroup mToggleGroup,
      RadioButton mUsButton) {
    // Only stores the views the subclass supplies; the local field count goes to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.mRootLayout = mRootLayout;
    this.mMetricButton = mMetricButton;
    this.mToggleGroup = mToggleGroup;
    this.mUsButton = mUsButton;
  }
}
