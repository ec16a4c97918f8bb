/*
 * Creates a WatcherLocationListener for the given watcher, checking the argument before the
 * constructor receives it.
 */
package com.torlelia.android.vi.training.tracking;

/**
 * A null watcher throws NullPointerException naming argument index 1.
 */
public final class WatcherLocationListenerFactory {
  public WatcherLocationListener create(LocationWatcher watcher) {
    return new WatcherLocationListener(checkNotNull(watcher, 1));
  }

  /**
   * Returns the reference unchanged so the check can wrap the argument inline. The index is used
   * only in the message.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }
}
