/*
 * A Dagger factory for TrainingPlanConverter. create() always returns the one shared factory,
 * while get() and newInstance() each build a new TrainingPlanConverter on every call.
 */
package com.torlelia.android.vi.models.data.converters;

import dagger.internal.Factory;

public final class TrainingPlanConverter_Factory implements Factory<TrainingPlanConverter> {

  private static final TrainingPlanConverter_Factory INSTANCE = new TrainingPlanConverter_Factory();

  @Override
  public TrainingPlanConverter get() {
    return new TrainingPlanConverter();
  }

  public static TrainingPlanConverter_Factory create() {
        return INSTANCE;
    }

  public static TrainingPlanConverter newInstance() {
        return new TrainingPlanConverter();
    }
}
