/*
 * Creates ViewLogsViewModel instances, pulling a context and a binding from their providers on
 * every call. It caches nothing, so each get() builds a new view model and lists the log directory
 * again. The component wraps it in DoubleCheck to keep one per component.
 */
package com.torlelia.android.vi.demo.logs;

import android.content.Context;

import com.torlelia.android.vi.binding.LogsActivityBinding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewLogsViewModelFactory implements Factory<ViewLogsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LogsActivityBinding> bindingProvider;

  public ViewLogsViewModelFactory(Provider<Context> contextProvider,
      Provider<LogsActivityBinding> bindingProvider) {
    this.contextProvider = contextProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public ViewLogsViewModel get() {
    return create();
  }

  public ViewLogsViewModel create() {
    // The context provider is called before the binding provider.
    return new ViewLogsViewModel(contextProvider.get(), bindingProvider.get());
  }

  public static ViewLogsViewModelFactory create(Provider<Context> contextProvider,
      Provider<LogsActivityBinding> bindingProvider) {
    return new ViewLogsViewModelFactory(contextProvider, bindingProvider);
  }
}
