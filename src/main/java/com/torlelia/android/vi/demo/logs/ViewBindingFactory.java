/*
 * Builds a LogsActivityBinding by taking a LayoutInflater from its provider and passing it to the
 * module's inflate method, failing if that yields null. The factory keeps no instance, so each
 * get() inflates a fresh binding. The component wraps it in DoubleCheck so there is one binding
 * per component.
 */
package com.torlelia.android.vi.demo.logs;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.LogsActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewBindingFactory implements Factory<LogsActivityBinding> {
  private final ViewLogsActivity.ViewLogsModule binder;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public ViewBindingFactory(ViewLogsActivity.ViewLogsModule binder,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.binder = binder;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public LogsActivityBinding get() {
    return provideBinding(binder, layoutInflaterProvider.get());
  }

  public static ViewBindingFactory create(ViewLogsActivity.ViewLogsModule binder,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new ViewBindingFactory(binder, layoutInflaterProvider);
  }

  public static LogsActivityBinding provideBinding(ViewLogsActivity.ViewLogsModule instance,
      LayoutInflater layoutInflater) {
    // A null from inflate makes checkNotNull throw NullPointerException with this message instead
    // of returning null.
    return Preconditions.checkNotNull(instance.inflate(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
