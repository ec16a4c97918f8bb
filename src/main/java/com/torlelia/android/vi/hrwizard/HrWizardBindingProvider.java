/*
 * Factory that inflates an HrWizardActivityBinding through HrWizardModule.createBinding, using the
 * LayoutInflater from the provider it was given. It does not cache: every get() inflates a new
 * binding, so the component wraps it in DoubleCheck to keep only one.
 */
package com.torlelia.android.vi.hrwizard;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.HrWizardActivityBinding;
import com.torlelia.android.vi.hrwizard.HrWizardActivity.HrWizardModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HrWizardBindingProvider implements Factory<HrWizardActivityBinding> {
  private final HrWizardModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public HrWizardBindingProvider(HrWizardModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public HrWizardActivityBinding get() {
    return provideBinding();
  }

  public HrWizardActivityBinding provideBinding() {
    return providesBinding(module, layoutInflaterProvider.get());
  }

  public static HrWizardBindingProvider create(HrWizardModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new HrWizardBindingProvider(module, layoutInflaterProvider);
  }

  /**
   * Static form used by get(); a null from createBinding becomes a NullPointerException with this
   * message.
   */
  public static HrWizardActivityBinding providesBinding(HrWizardModule instance,
      LayoutInflater layoutInflater) {
    return Preconditions.checkNotNull(
            instance.createBinding(layoutInflater),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
