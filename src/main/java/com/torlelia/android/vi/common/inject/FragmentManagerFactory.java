/*
 * Supplies the FragmentManager binding; each get call asks ActivityModule afresh, which returns
 * the activity's support fragment manager, so this factory holds no manager of its own.
 */
package com.torlelia.android.vi.common.inject;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final ActivityModule module;

  public FragmentManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return proxyProvideFragmentManager(module);
  }

  public static FragmentManagerFactory create(ActivityModule module) {
    return new FragmentManagerFactory(module);
  }

  /** Proxies {@link ActivityModule#getFragmentManager()}. */
  public static FragmentManager proxyProvideFragmentManager(ActivityModule instance) {
    // checkNotNull turns a null result into a NullPointerException carrying this message instead
    // of injecting null.
    return checkNotNull(instance.getFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
