/*
 * Creates LegalRightsDialog instances that join three parts supplied by providers (activity,
 * binding and view-model factory) with two listeners and an updated flag given on each call. The
 * providers are checked for null at construction. The values they yield, and the two listeners,
 * are checked again on every create call, and each failure names the argument index.
 */
package com.torlelia.android.vi.home.factory;

import android.app.Activity;

import com.torlelia.android.vi.binding.LegalRightsDialogBinding;

import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LegalRightsDialogFactory {
  private final Provider<Activity> activityProvider;

  private final Provider<LegalRightsDialogBinding> bindingProvider;

  private final Provider<LegalRightsViewModelFactory> viewModelFactoryProvider;

  public LegalRightsDialogFactory(Provider<Activity> activityProvider,
      Provider<LegalRightsDialogBinding> bindingProvider,
      Provider<LegalRightsViewModelFactory> viewModelFactoryProvider) {
    this.activityProvider = checkNotNull(activityProvider, 1);
    this.bindingProvider = checkNotNull(bindingProvider, 2);
    this.viewModelFactoryProvider = checkNotNull(viewModelFactoryProvider, 3);
  }

  public LegalRightsDialog create(Function0<Unit> onContinueClickListener,
      Function0<Unit> onBackPressedListener, boolean updated) {
    // Each create fetches fresh values from the providers. For example, a null from
    // bindingProvider ends the message with "Argument index: 2", and a null onBackPressedListener
    // gives 5. The boolean needs no check.
    return new LegalRightsDialog(checkNotNull(activityProvider.get(), 1), checkNotNull(bindingProvider.get(), 2), checkNotNull(viewModelFactoryProvider.get(), 3), checkNotNull(onContinueClickListener, 4), checkNotNull(onBackPressedListener, 5), updated);
  }

  // Rejects a null argument, reporting its position.
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
