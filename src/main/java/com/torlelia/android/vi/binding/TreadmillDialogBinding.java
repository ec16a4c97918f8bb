/*
 * Abstract binding base for a dialog layout with a LinearLayout container and a confirm button. It
 * holds an OkClickHandler that a subclass binds through setHomeViewModel, and getHomeViewModel
 * returns the stored handler. The inflate methods inflate R.layout.ace_treadmill_dialog without a
 * parent, using the default binding component or a given one.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.OkClickHandler;

public abstract class TreadmillDialogBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final Button confirmButton;

  protected OkClickHandler mHomeViewModel;

  protected TreadmillDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.confirmButton = confirmButton;
  }

  public abstract void setHomeViewModel(OkClickHandler homeViewModel);

  public OkClickHandler getHomeViewModel() {
    return mHomeViewModel;
  }

  public static TreadmillDialogBinding inflate(LayoutInflater inflater) {
    // Uses the default component registered through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TreadmillDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    return (TreadmillDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ace_treadmill_dialog, null, false, component);
  }
}
