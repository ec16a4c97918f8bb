/*
 * Abstract binding base for the splash layout. It exposes the icon ImageView and holds a
 * SplashViewModel. A subclass supplies setViewModel, and getViewModel returns the stored model.
 * The inflate methods inflate R.layout.splash_activity without a parent, using the default binding
 * component or a given one.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.splash.SplashViewModel;

public abstract class SplashActivityBinding extends ViewDataBinding {
  public final ImageView icon;

  protected SplashViewModel mViewModel;

  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setViewModel(SplashViewModel viewModel);

  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  public static SplashActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    return (SplashActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.splash_activity, null, false, component);
  }
}
