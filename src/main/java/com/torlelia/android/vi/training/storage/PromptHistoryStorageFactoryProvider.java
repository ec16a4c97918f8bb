/*
 * Dependency-injection provider for PromptHistoryStorageFactory. One static instance is reused
 * through getInstance(), and get() delegates to create(), which constructs a fresh factory on
 * every call.
 */
package com.torlelia.android.vi.training.storage;

import dagger.internal.Factory;

public final class PromptHistoryStorageFactoryProvider implements Factory<PromptHistoryStorageFactory> {
  private static final PromptHistoryStorageFactoryProvider INSTANCE = new PromptHistoryStorageFactoryProvider();

  @Override
  public PromptHistoryStorageFactory get() {
    return create();
  }

  public PromptHistoryStorageFactory create() {
    return new PromptHistoryStorageFactory();
  }

  public static PromptHistoryStorageFactoryProvider getInstance() {
    return INSTANCE;
  }
}
