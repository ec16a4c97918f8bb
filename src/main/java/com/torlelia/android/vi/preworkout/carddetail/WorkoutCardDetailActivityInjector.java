/*
 * Writes injected values into the card detail activity. The component passes in the binding and
 * view model, and each setter assigns the matching activity field directly, so those fields must
 * be visible to this package.
 */
package com.torlelia.android.vi.preworkout.carddetail;

import com.torlelia.android.vi.binding.WorkoutCardDetailActivityBinding;

public final class WorkoutCardDetailActivityInjector {
  public static void setCardLayout(WorkoutCardDetailActivity instance,
      WorkoutCardDetailActivityBinding cardLayout) {
    instance.binding = cardLayout;
  }

  public static void setCardPresenter(WorkoutCardDetailActivity instance,
      WorkoutCardDetailViewModel cardPresenter) {
    instance.viewModel = cardPresenter;
  }
}
