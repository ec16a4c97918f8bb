/*
 * Abstract binding for the verbosity-level settings layout. It exposes its RecyclerView and holds
 * a VerbosityViewModel. Static inflate methods build it from R.layout.settings_verbosity_level,
 * and the subclass implements setViewModel.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.settings.verbosity.VerbosityViewModel;

public abstract class SettingsVerbosityLevelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set through setViewModel; may be null.
   */
  protected VerbosityViewModel mViewModel;

  protected SettingsVerbosityLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable VerbosityViewModel viewModel);

  @NonNull
  public static SettingsVerbosityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the library's default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsVerbosityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached; the caller adds the root view to a hierarchy.
    return (SettingsVerbosityLevelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_verbosity_level, null, false, component);
  }
}
