/*
 * Declares the abstract binding for the leaderboard layout, exposing its progress bar and web view
 * and holding a view model for subclasses to bind. The static inflate methods inflate that layout
 * with no parent and return the binding the data-binding library creates for it.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.training.workoutdetails.race.LeaderboardViewModel;

public abstract class LeaderboardActivityBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * Protected so the concrete subclass can set it; no getter or setter is declared at this level.
   */
  protected LeaderboardViewModel viewModel;

  protected LeaderboardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public static LeaderboardActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeaderboardActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing null as parent with attachToParent false returns a detached tree; the caller must
    // add the root view itself.
    return (LeaderboardActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.leaderboard_activity, null, false, component);
  }
}
