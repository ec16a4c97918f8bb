/*
 * Gives typed access to the progress bar and web view of the web_view_fragment layout and inflates
 * that layout into a binding. The one-argument inflate passes the default binding component to the
 * two-argument one, which creates the binding through ViewDataBinding.inflateInternal.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;

public abstract class WebViewFragmentBinding extends ViewDataBinding {

  public final ProgressBar progressBar;
  public final WebView webView;

  protected WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * Uses the component from androidx.databinding.DataBindingUtil.getDefaultComponent() and defers to the two-argument overload.
   */
  public static WebViewFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the inflated root is returned detached, and
    // layout params that need a parent are not applied.
    return (WebViewFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_view_fragment, null, false, component);
  }

}
