/*
 * Factory for WizardState that calls HrWizardModule.createState on every get(), and createState
 * builds a new state each time. The component wraps this factory in DoubleCheck so that one state
 * is shared per activity; a null result throws NullPointerException.
 */
package com.torlelia.android.vi.hrwizard;

import com.torlelia.android.vi.hrwizard.HrWizardActivity.HrWizardModule;
import com.torlelia.android.vi.hrwizard.state.WizardState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HrWizardStateProvider implements Factory<WizardState> {
  private final HrWizardModule module;

  public HrWizardStateProvider(HrWizardModule module) {
    this.module = module;
  }

  @Override
  public WizardState get() {
    return provideState();
  }

  public WizardState provideState() {
    return providesState(module);
  }

  public static HrWizardStateProvider create(HrWizardModule module) {
    return new HrWizardStateProvider(module);
  }

  public static WizardState providesState(HrWizardModule instance) {
    return Preconditions.checkNotNull(
            instance.createState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
