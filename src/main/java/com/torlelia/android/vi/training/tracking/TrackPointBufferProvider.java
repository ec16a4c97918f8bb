/*
 * Dagger factory that returns a new, empty TrackPointBuffer on each get() or create() call; the
 * provider itself is one shared instance from getInstance().
 */
package com.torlelia.android.vi.training.tracking;

import dagger.internal.Factory;

public final class TrackPointBufferProvider implements Factory<TrackPointBuffer> {

  private static final TrackPointBufferProvider INSTANCE = new TrackPointBufferProvider();

  @Override
  public TrackPointBuffer get() {
    return create();
  }

  public TrackPointBuffer create() {
    return new TrackPointBuffer();
  }

  public static TrackPointBufferProvider getInstance() {
    return INSTANCE;
  }
}
