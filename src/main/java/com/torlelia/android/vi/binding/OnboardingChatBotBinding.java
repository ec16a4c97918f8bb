/*
 * Exposes the progress bar and web view of the onboarding chat bot layout, along with the view
 * model a subclass binds to them. The static inflate methods create the binding from its layout
 * resource.
 */
package com.torlelia.android.vi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.setup.OnboardingChatBotViewModel;

public abstract class OnboardingChatBotBinding extends ViewDataBinding {
  protected OnboardingChatBotViewModel viewModel;

  public final ProgressBar progressBar;

  public final WebView webView;

  protected OnboardingChatBotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public static OnboardingChatBotBinding inflate(LayoutInflater inflater) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingChatBotBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and does not attach, so the caller must place the returned root view
    // itself.
    return (OnboardingChatBotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_chat_bot_activity, null, false, component);
  }
}
