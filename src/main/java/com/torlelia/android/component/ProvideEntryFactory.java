package com.torlelia.android.component;

import com.torlelia.android.vi.event.validation.EventValidator;
import com.torlelia.android.vi.event.validation.registry.EventValidation.ValidatorRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the ValidatorRegistry binding. Each get() goes back to the module, so any reuse of
 * one instance comes from scoping outside this class.
 */
public final class ProvideEntryFactory implements Factory<ValidatorRegistry> {
  private final AppModule module;

  private final Provider<EventValidator> entryProvider;

  public ProvideEntryFactory(AppModule module, Provider<EventValidator> entryProvider) {
    this.module = module;
    this.entryProvider = entryProvider;
  }

  @Override
  public ValidatorRegistry get() {
    return provideEntry(module, entryProvider.get());
  }

  public static ProvideEntryFactory create(AppModule module, Provider<EventValidator> entryProvider) {
    return new ProvideEntryFactory(module, entryProvider);
  }

  /**
   * Throws NullPointerException if bindBaseConfig returns null, because the binding is not
   * declared nullable.
   */
  public static ValidatorRegistry provideEntry(AppModule instance, EventValidator entry) {
    return Preconditions.checkNotNull(instance.bindBaseConfig(entry), "Cannot return null from a non-@Nullable @Provides method");
  }
}
