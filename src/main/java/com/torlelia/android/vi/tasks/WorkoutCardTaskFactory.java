/*
 * Builds a new WorkoutCardsTask on each get() by way of newInstance(), which resolves the Handler,
 * Realm, ApiClient, SafeEventBus and WorkoutCardConverter providers at that moment. The static
 * create() forwards its providers to the constructor unchanged.
 */
package com.torlelia.android.vi.tasks;

import android.os.Handler;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.util.SafeEventBus;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class WorkoutCardTaskFactory implements Factory<WorkoutCardsTask> {
  private final Provider<Realm> realmProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<SafeEventBus> settingsProvider;

  private final Provider<WorkoutCardConverter> converterProvider;

  private final Provider<ApiClient> clientProvider;

  @Override
  public WorkoutCardsTask get() {
    return newInstance();
  }

  /**
   * This constructor, create() and the WorkoutCardsTask constructor share one order: handler,
   * realm, client, event bus, converter. The fields are declared with realm first, so adding a
   * dependency means keeping all three in step.
   */
  public WorkoutCardTaskFactory(
      Provider<Handler> handlerProvider,
      Provider<Realm> realmProvider,
      Provider<ApiClient> clientProvider,
      Provider<SafeEventBus> settingsProvider,
      Provider<WorkoutCardConverter> converterProvider) {
    this.handlerProvider = handlerProvider;
    this.realmProvider = realmProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.converterProvider = converterProvider;
  }

  public WorkoutCardsTask newInstance() {
    // All five providers are resolved here, so each task holds concrete instances rather than
    // providers.
    return new WorkoutCardsTask(
        handlerProvider.get(),
        realmProvider.get(),
        clientProvider.get(),
        settingsProvider.get(),
        converterProvider.get());
  }

  public static WorkoutCardTaskFactory create(
      Provider<Handler> handlerProvider,
      Provider<Realm> realmProvider,
      Provider<ApiClient> clientProvider,
      Provider<SafeEventBus> settingsProvider,
      Provider<WorkoutCardConverter> converterProvider) {
    return new WorkoutCardTaskFactory(
        handlerProvider, realmProvider, clientProvider, settingsProvider, converterProvider);
  }
}
