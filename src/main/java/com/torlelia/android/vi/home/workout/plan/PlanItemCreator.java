/*
 * Builds PlanDialogClickHandler objects from two Kotlin no-argument callbacks, checking each one
 * for null first.
 */
package com.torlelia.android.vi.home.workout.plan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlanItemCreator {
  public PlanDialogClickHandler createItem(Function0<Unit> firstCallback, Function0<Unit> secondCallback) {
    return new PlanDialogClickHandler(requireArgument(firstCallback, 1), requireArgument(secondCallback, 2));
  }

  /**
   * The index in the message identifies which callback was null; for example, a null
   * secondCallback throws with index 2.
   */
  private static <T> T requireArgument(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }
}
