/*
 * Provides an InputMethodManager by resolving a Context from its provider and passing it to
 * SystemServices.getInputMethodManager. This sets it apart from the factories that call
 * SystemServices with no arguments.
 */
package com.torlelia.android.component;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final SystemServices systemServices;

  /**
   * Queried once per get(), so the Context used is whatever this provider returns at call time.
   */
  private final Provider<Context> contextProvider;

  public ProvideInputMethodManagerFactory(SystemServices systemServices,
      Provider<Context> contextProvider) {
    this.systemServices = systemServices;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(systemServices, contextProvider.get());
  }

  public static ProvideInputMethodManagerFactory create(SystemServices systemServices,
      Provider<Context> contextProvider) {
    return new ProvideInputMethodManagerFactory(systemServices, contextProvider);
  }

  /**
   * Null from getInputMethodManager becomes a NullPointerException with the fixed message.
   */
  public static InputMethodManager provideInputMethodManager(SystemServices instance,
      Context context) {
    return Preconditions.checkNotNull(instance.getInputMethodManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
