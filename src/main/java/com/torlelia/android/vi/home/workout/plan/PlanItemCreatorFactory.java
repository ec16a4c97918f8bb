/*
 * A stateless factory shared as one static INSTANCE, yet each get still returns a new
 * PlanItemCreator.
 */
package com.torlelia.android.vi.home.workout.plan;

import dagger.internal.Factory;

public final class PlanItemCreatorFactory implements Factory<PlanItemCreator> {
  private static final PlanItemCreatorFactory INSTANCE = new PlanItemCreatorFactory();

  @Override
  public PlanItemCreator get() {
    return new PlanItemCreator();
  }

  public static PlanItemCreatorFactory create() {
    return INSTANCE;
  }
}
