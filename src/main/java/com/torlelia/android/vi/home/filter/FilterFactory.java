/*
 * Supplies WorkoutFilters built from a Realm provider and a UnitFormatter.
 */
package com.torlelia.android.vi.home.filter;

import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class FilterFactory implements Factory<WorkoutFilters> {
  private final Provider<Realm> realmProvider;

  private final Provider<UnitFormatter> unitFormatterProvider;

  public FilterFactory(Provider<Realm> realmProvider, Provider<UnitFormatter> unitFormatterProvider) {
    this.realmProvider = realmProvider;
    this.unitFormatterProvider = unitFormatterProvider;
  }

  @Override
  public WorkoutFilters get() {
    return create();
  }

  /**
   * The Realm provider is passed through unresolved, leaving WorkoutFilters to fetch a Realm when
   * it needs one, while the formatter is resolved now; each call builds a new WorkoutFilters.
   */
  public WorkoutFilters create() {
    return new WorkoutFilters(realmProvider, unitFormatterProvider.get());
  }

  public static FilterFactory create(Provider<Realm> realmProvider,
      Provider<UnitFormatter> unitFormatterProvider) {
    return new FilterFactory(realmProvider, unitFormatterProvider);
  }
}
