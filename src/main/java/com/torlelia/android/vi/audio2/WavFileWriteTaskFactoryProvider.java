/*
 * Dagger provider for WavFileWriteTaskFactory. The static create returns one shared INSTANCE, but
 * each get() builds a new, stateless WavFileWriteTaskFactory.
 */
package com.torlelia.android.vi.audio2;

import dagger.internal.Factory;

public final class WavFileWriteTaskFactoryProvider implements Factory<WavFileWriteTaskFactory> {
  private static final WavFileWriteTaskFactoryProvider INSTANCE = new WavFileWriteTaskFactoryProvider();

  @Override
  public WavFileWriteTaskFactory get() {
    return createFactory();
  }

  public static WavFileWriteTaskFactoryProvider create() {
    return INSTANCE;
  }

  public WavFileWriteTaskFactory createFactory() {
    return new WavFileWriteTaskFactory();
  }
}
