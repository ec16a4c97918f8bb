package com.torlelia.android.vi.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds the click handler of the treadmill hint dialog around the callback the dialog hands in.
 */
public final class HomeRouter {
  public OkClickHandler create(Function0<Unit> okButtonClickListener) {
    return new OkClickHandler(requireArg(okButtonClickListener, 1));
  }

  private static <T> T requireArg(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return arg;
  }
}
