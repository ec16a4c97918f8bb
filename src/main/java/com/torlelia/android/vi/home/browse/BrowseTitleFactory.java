/*
 * Supplies the activity name string that the browse module returns from getActivityName.
 */
package com.torlelia.android.vi.home.browse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseTitleFactory implements Factory<String> {
  private final BrowseWorkoutsActivity.BrowseWorkoutsModule module;

  public BrowseTitleFactory(BrowseWorkoutsActivity.BrowseWorkoutsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provide();
  }

  public String provide() {
    return provideActivityName(module);
  }

  public static BrowseTitleFactory create(BrowseWorkoutsActivity.BrowseWorkoutsModule module) {
    return new BrowseTitleFactory(module);
  }

  public static String provideActivityName(BrowseWorkoutsActivity.BrowseWorkoutsModule module) {
    // A null name raises an exception here, while the activity-type array in the sibling factory
    // passes through unchecked.
    return Preconditions.checkNotNull(module.getActivityName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
