/*
 * Typed holder for the home screen's views. A subclass fills it through the constructor, and the
 * static inflate methods create it from the home activity layout. No included binding is linked
 * here. The first-run content sits behind a ViewStubProxy, which exposes its view and binding only
 * after the stub has been inflated.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.home.HomeViewModel;
import com.torlelia.android.vi.widget.v3.ViRibbon;

public abstract class HomeActivityBinding extends ViewDataBinding {

  public final ImageView backgroundImage;

  public final ImageView logoImage;

  public final FloatingActionButton addButton;

  public final ViewStubProxy firstRunStub;

  public final ViRibbon ribbon;

  /**
   * Protected so a concrete subclass can read the view model while binding.
   */
  protected HomeViewModel mViewModel;

  public final RecyclerView recyclerView;

  protected HomeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, ImageView logoImage,
      FloatingActionButton addButton, ViewStubProxy firstRunStub, ViRibbon ribbon,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);

    this.backgroundImage = backgroundImage;

    this.logoImage = logoImage;

    this.addButton = addButton;

    this.firstRunStub = firstRunStub;

    this.ribbon = ribbon;

    this.recyclerView = recyclerView;
  }

  public static HomeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
    return (HomeActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_activity, null, false, component);
  }
}
