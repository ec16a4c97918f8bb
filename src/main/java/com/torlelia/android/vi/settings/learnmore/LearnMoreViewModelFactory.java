package com.torlelia.android.vi.settings.learnmore;

import java.util.List;

/**
 * Builds a LearnMoreViewModel over the given rows. A null list throws NullPointerException naming
 * argument index 1.
 */
public final class LearnMoreViewModelFactory {
  public LearnMoreViewModel create(List<Object> items) {
    return new LearnMoreViewModel(checkNotNull(items, 1));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }
}
