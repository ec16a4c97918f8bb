/*
 * Produces a ValidatorRegistry by resolving an events.EventValidator from its provider and passing
 * it to AppModule2.bindValidatorRegistry. The registry type is nested in a different
 * EventValidator class, from the event.validation package. Do not confuse the two same-named
 * imports when editing.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.event.validation.EventValidator.ValidatorRegistry;
import com.torlelia.android.vi.events.EventValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideEntryFactory implements Factory<ValidatorRegistry> {
  private final AppModule2 module;

  private final Provider<EventValidator> entryProvider;

  public ProvideEntryFactory(AppModule2 module, Provider<EventValidator> entryProvider) {
    this.module = module;
    this.entryProvider = entryProvider;
  }

  @Override
  public ValidatorRegistry get() {
    // Resolves the EventValidator on every call; the factory itself holds no registry between
    // calls.
    return provideEntry(module, entryProvider.get());
  }

  public static ProvideEntryFactory create(AppModule2 module, Provider<EventValidator> entryProvider) {
    return new ProvideEntryFactory(module, entryProvider);
  }

  /**
   * Throws NullPointerException if bindValidatorRegistry returns null, because the binding is not
   * declared nullable.
   */
  public static ValidatorRegistry provideEntry(AppModule2 instance, EventValidator entry) {
    return Preconditions.checkNotNull(instance.bindValidatorRegistry(entry), "Cannot return null from a non-@Nullable @Provides method");
  }
}
