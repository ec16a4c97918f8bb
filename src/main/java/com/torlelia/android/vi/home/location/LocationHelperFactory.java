/*
 * Creates PoorGpsViewModel instances that pair the current AppPreferences with a caller-supplied
 * selection callback, throwing a NullPointerException that names the argument's index when any
 * input is null.
 */
package com.torlelia.android.vi.home.location;

import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationHelperFactory {
  private final Provider<AppPreferences> repositoryProvider;

  public LocationHelperFactory(Provider<AppPreferences> repositoryProvider) {
    this.repositoryProvider = checkNotNull(repositoryProvider, 1);
  }

  public PoorGpsViewModel create(Function0<Unit> onSelection) {
    // Preferences are read from the provider on every call; index 1 is the preferences value and 2
    // the callback.
    return new PoorGpsViewModel(checkNotNull(repositoryProvider.get(), 1), checkNotNull(onSelection, 2));
  }

  private static <T> T checkNotNull(T reference, int index) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return reference;
  }
}
