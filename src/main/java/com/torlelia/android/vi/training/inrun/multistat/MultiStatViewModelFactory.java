/*
 * Assembles a MultiStatViewModel from five providers: the lifecycle owner, an
 * InRunStatsGroupFactory, an InRunStatsProvider, the WorkoutController and a Guava EventBus. get
 * forwards to createViewModel, which resolves every provider afresh, and newInstance is a static
 * shorthand for the constructor, so callers can build the factory once and draw many view models
 * from it.
 */
package com.torlelia.android.vi.training.inrun.multistat;

import androidx.lifecycle.LifecycleOwner;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.training.WorkoutController;

/**
 * simple provider factory implementation for viewModels (using normal constructor)
 */
public final class MultiStatViewModelFactory implements dagger.internal.Factory<MultiStatViewModel> {
  private final javax.inject.Provider<LifecycleOwner> lifecycleProvider;

  /**
   * Gives the same group-factory type that MultiStatEntryFactory produces; the view model and that
   * group factory share one WorkoutController only if the controller provider is scoped to return
   * a single instance.
   */
  private final javax.inject.Provider<InRunStatsGroupFactory> entryProvider;

  private final javax.inject.Provider<InRunStatsProvider> repositoryProvider;

  private final javax.inject.Provider<WorkoutController> sessionProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  @Override
  public MultiStatViewModel get() {
        return createViewModel();
    }

  public MultiStatViewModelFactory(
      javax.inject.Provider<LifecycleOwner> lifecycleProvider,
      javax.inject.Provider<InRunStatsGroupFactory> entryProvider,
      javax.inject.Provider<InRunStatsProvider> repositoryProvider,
      javax.inject.Provider<WorkoutController> sessionProvider,
      javax.inject.Provider<EventBus> eventBusProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.entryProvider = entryProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public MultiStatViewModel createViewModel() {
    // The lifecycle owner is fetched per call, so a view model built here is bound to whichever
    // owner the provider yields at that moment.
    return new MultiStatViewModel(
        lifecycleProvider.get(),
        entryProvider.get(),
        repositoryProvider.get(),
        sessionProvider.get(),
        eventBusProvider.get());
  }

  public static MultiStatViewModelFactory newInstance(
      javax.inject.Provider<LifecycleOwner> lifecycleProvider,
      javax.inject.Provider<InRunStatsGroupFactory> entryProvider,
      javax.inject.Provider<InRunStatsProvider> repositoryProvider,
      javax.inject.Provider<WorkoutController> sessionProvider,
      javax.inject.Provider<EventBus> eventBusProvider) {
    return new MultiStatViewModelFactory(
        lifecycleProvider,
        entryProvider,
        repositoryProvider,
        sessionProvider,
        eventBusProvider);
  }
}
