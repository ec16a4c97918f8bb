/*
 * Creates the BluetoothConnectBinding by passing a LayoutInflater to
 * ActivityModule.provideBinding, and throws NullPointerException if the module returns null. The
 * inflater is fetched from its provider at each get(), so that provider must be assigned before
 * the first get(). In the component the inflater provider is cached, so every binding built there
 * uses the same inflater.
 */
package com.torlelia.android.vi.setup.device;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.BluetoothConnectBinding;
import com.torlelia.android.vi.setup.device.BluetoothConnectActivity.ActivityModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindingFactory implements Factory<BluetoothConnectBinding> {
  private final ActivityModule activityModule;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  @Override
  public BluetoothConnectBinding get() {
    return provideBinding(activityModule, layoutInflaterProvider.get());
  }

  public BindingFactory(ActivityModule activityModule,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.activityModule = activityModule;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  public static BindingFactory create(ActivityModule activityModule,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new BindingFactory(activityModule, layoutInflaterProvider);
  }

  /**
   * Static form of the null-checked module call; get() uses it, and it can also run without any
   * provider.
   */
  public static BluetoothConnectBinding provideBinding(ActivityModule instance,
      LayoutInflater layoutInflater) {
    return Preconditions.checkNotNull(instance.provideBinding(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
