/*
 * Factory for the wizard's WizardCallback. It takes the view model from its provider and passes it
 * through HrWizardModule.asPresenter, which returns the same object. As a result getPresenter()
 * and getViewModel() on the component yield one instance, which the component's DoubleCheck keeps.
 */
package com.torlelia.android.vi.hrwizard;

import com.torlelia.android.vi.hrwizard.HrWizardActivity.HrWizardModule;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HrWizardPresenterProvider implements Factory<WizardCallback> {
  private final HrWizardModule module;

  private final Provider<HrWizardViewModel> viewModelProvider;

  public HrWizardPresenterProvider(HrWizardModule module,
      Provider<HrWizardViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public WizardCallback get() {
    return providePresenter();
  }

  public WizardCallback providePresenter() {
    // viewModelProvider.get() runs first, so asking for the presenter creates the view model if it
    // does not exist yet.
    return providesPresenter(module, viewModelProvider.get());
  }

  public static HrWizardPresenterProvider create(HrWizardModule module,
      Provider<HrWizardViewModel> viewModelProvider) {
    return new HrWizardPresenterProvider(module, viewModelProvider);
  }

  public static WizardCallback providesPresenter(HrWizardModule instance,
      HrWizardViewModel hrWizardViewModel) {
    return Preconditions.checkNotNull(
            instance.asPresenter(hrWizardViewModel),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
