/*
 * Builds a DialogManager from a LifecycleOwner provider. create wraps the provider, and each get()
 * reads the current owner and constructs a new DialogManager, so callers that need one shared
 * instance must cache it.
 */
package com.torlelia.android.vi.home;

import androidx.lifecycle.LifecycleOwner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogManagerFactory implements Factory<DialogManager> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  public DialogManagerFactory(Provider<LifecycleOwner> lifecycleOwnerProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public DialogManager get() {
    return new DialogManager(lifecycleOwnerProvider.get());
  }

  public static DialogManagerFactory create(Provider<LifecycleOwner> lifecycleOwnerProvider) {
    return new DialogManagerFactory(lifecycleOwnerProvider);
  }
}
