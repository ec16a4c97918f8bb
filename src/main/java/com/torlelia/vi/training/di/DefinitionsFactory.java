/*
 * Supplies the EngineDefinitions that were parsed once in the TrainingModule constructor. Every
 * get goes through the static proxy and returns that same stored object rather than parsing again.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefinitionsFactory implements Factory<EngineDefinitions> {
  private final TrainingModule module;

  public DefinitionsFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public EngineDefinitions get() {
    return provideInstance();
  }

  public EngineDefinitions provideInstance() {
    return proxyGetDefinitions(module);
  }

  public static DefinitionsFactory create(TrainingModule module) {
    return new DefinitionsFactory(module);
  }

  /**
   * The module's parser already rejects a null decode, so for definitions built by the shown
   * constructor this check never fires.
   */
  public static EngineDefinitions proxyGetDefinitions(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.getDefinitions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
