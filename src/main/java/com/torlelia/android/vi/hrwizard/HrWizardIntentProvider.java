/*
 * Factory that hands out the Intent stored in HrWizardModule, which is the Intent the activity had
 * when its component was built. A null Intent makes get() throw NullPointerException, and the
 * component caches the result with DoubleCheck.
 */
package com.torlelia.android.vi.hrwizard;

import android.content.Intent;

import com.torlelia.android.vi.hrwizard.HrWizardActivity.HrWizardModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HrWizardIntentProvider implements Factory<Intent> {
  private final HrWizardModule module;

  public HrWizardIntentProvider(HrWizardModule module) {
    this.module = module;
  }

  @Override
  public Intent get() {
    return provideIntent();
  }

  public Intent provideIntent() {
    return providesIntent(module);
  }

  public static HrWizardIntentProvider create(HrWizardModule module) {
    return new HrWizardIntentProvider(module);
  }

  public static Intent providesIntent(HrWizardModule instance) {
    return Preconditions.checkNotNull(
            instance.getIntent2(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
