/*
 * Builds WavFileWriteTask instances. Each argument is checked for null first, and a null throws
 * NullPointerException naming its 1-based position.
 */
package com.torlelia.android.vi.audio2;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class WavFileWriteTaskFactory {
  public WavFileWriteTask create(File file, ByteArrayOutputStream headerStream, ByteArrayOutputStream dataStream) {
    return new WavFileWriteTask(checkNotNull(file, 1), checkNotNull(headerStream, 2), checkNotNull(dataStream, 3));
  }

  /**
   * The index only labels the message, so a null header stream reports index 2.
   */
  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return instance;
  }
}
