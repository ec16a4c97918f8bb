/*
 * Exposes the views of the nickname screen and the view model a subclass binds to them. The views
 * are a description, a divider, a name list, a submit button, a progress bar and an included
 * header binding. The static inflate methods create the binding from its layout resource.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.name.NicknameViewModel;

public abstract class NicknameActivityBinding extends ViewDataBinding {
  protected NicknameViewModel viewModel;

  public final TextView description;

  public final View divider;

  public final RecyclerView recyclerView;

  public final Button submitButton;

  public final SetupItemBinding header;

  public final ProgressBar progressBar;

  protected NicknameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, View divider, RecyclerView recyclerView, Button submitButton,
      SetupItemBinding header, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.header = header;
    // Links the included header binding to this one, so a rebind requested by the header is routed
    // through this binding.
    setContainedBinding(this.header);
    this.progressBar = progressBar;
  }

  public static NicknameActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NicknameActivityBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to its hierarchy itself.
    return (NicknameActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nickname_activity, null, false, component);
  }
}
