/*
 * Dagger factory for SpeedAverager with one shared provider instance; get and create build a new
 * SpeedAverager on every call.
 */
package com.torlelia.vi.training.h;

public final class SpeedAveragerProvider implements dagger.internal.Factory<SpeedAverager> {
  @Override
  public SpeedAverager get() { 
    return create();
  }

  public SpeedAverager create() {   
    return new SpeedAverager();
  }

  private static final SpeedAveragerProvider INSTANCE = new SpeedAveragerProvider();
  public static SpeedAveragerProvider getInstance() {
    return INSTANCE;
  }
}
