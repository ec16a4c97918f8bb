package com.torlelia.android.vi.training.inrun.multistat;

import androidx.lifecycle.g;

import com.google.common.a.d;
import com.torlelia.android.vi.training.WorkoutController;

/**
 * simple provider factory implementation for viewModels (using normal constructor)
 */
public final class MultiStatViewModelFactory implements b.a.c_2<MultiStatViewModel> {
  private final javax.a.a_2<g> lifecycleProvider;

  private final javax.a.a_2<InRunStatsGroupFactory> entryProvider;

  private final javax.a.a_2<InRunStatsProvider> repositoryProvider;

  private final javax.a.a_2<WorkoutController> sessionProvider;

  private final javax.a.a_2<d> eventBusProvider;

  @Override
  public Object get() {
        return createViewModel();
    }

  public MultiStatViewModelFactory(
      javax.a.a_2<g> lifecycleProvider,
      javax.a.a_2<InRunStatsGroupFactory> entryProvider,
      javax.a.a_2<InRunStatsProvider> repositoryProvider,
      javax.a.a_2<WorkoutController> sessionProvider,
      javax.a.a_2<d> eventBusProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.entryProvider = entryProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call builds a new MultiStatViewModel and calls get() on all five providers, so repeated
   * calls never share a view model through this factory.
   */
  public MultiStatViewModel createViewModel() {
    // Arguments are passed by position in the order lifecycle, entry, repository, session, event
    // bus, and this order must follow the MultiStatViewModel constructor.
    return new MultiStatViewModel(
        lifecycleProvider.get(),
        entryProvider.get(),
        repositoryProvider.get(),
        sessionProvider.get(),
        eventBusProvider.get());
  }

  public static MultiStatViewModelFactory newInstance(
      javax.a.a_2<g> lifecycleProvider,
      javax.a.a_2<InRunStatsGroupFactory> entryProvider,
      javax.a.a_2<InRunStatsProvider> repositoryProvider,
      javax.a.a_2<WorkoutController> sessionProvider,
      javax.a.a_2<d> eventBusProvider) {
    return new MultiStatViewModelFactory(
        lifecycleProvider,
        entryProvider,
        repositoryProvider,
        sessionProvider,
        eventBusProvider);
  }
}
