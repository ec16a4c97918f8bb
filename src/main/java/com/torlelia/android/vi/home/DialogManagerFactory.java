package com.torlelia.android.vi.home;

import androidx.lifecycle.g;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new DialogManager on each get(), resolving the lifecycle owner at that moment.
 * HomeComponent wraps it in DoubleCheck for one per component.
 */
public final class DialogManagerFactory implements Factory<DialogManager> {
  private final Provider<g> lifecycleOwnerProvider;

  public DialogManagerFactory(Provider<g> lifecycleOwnerProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public DialogManager get() {
    return new DialogManager(lifecycleOwnerProvider.get());
  }

  public static DialogManagerFactory create(Provider<g> lifecycleOwnerProvider) {
    return new DialogManagerFactory(lifecycleOwnerProvider);
  }
}
