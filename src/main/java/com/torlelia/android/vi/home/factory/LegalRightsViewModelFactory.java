/*
 * Creates LegalRightsViewModel objects from a Context and AppPreferences, both fetched through
 * providers on each create, plus a continue listener and an updated flag supplied by the caller.
 * The providers and the values they yield are null-checked, using index 1 for the context and 2
 * for the preferences. The listener is passed on without a check.
 */
package com.torlelia.android.vi.home.factory;

import android.content.Context;

import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LegalRightsViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public LegalRightsViewModelFactory(Provider<Context> contextProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.appPreferencesProvider = checkNotNull(appPreferencesProvider, 2);
  }

  public LegalRightsViewModel create(Function0<Unit> onContinueClickListener, boolean updated) {
    // Unlike LegalRightsDialogFactory.create, this does not check the listener, so a null one
    // reaches the view model as it is.
    return new LegalRightsViewModel(checkNotNull(contextProvider.get(), 1), checkNotNull(appPreferencesProvider.get(), 2), onContinueClickListener, updated);
  }

  // Rejects a null argument, reporting its position.
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
