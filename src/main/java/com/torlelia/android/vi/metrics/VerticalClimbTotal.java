/*
 * Formats the workout's accumulated climb through UnitFormatter.formatElevation under the key
 * VERTICAL_CLIMB_TOTAL. It reads the climb from the controller's current data snapshot and returns
 * an empty list when the reading fails the accuracy or range checks.
 */
package com.torlelia.android.vi.metrics;

import com.google.common.collect.ImmutableList;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.core.SpecialVariable;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;

/**
 * Total vertical climb of the workout so far. Nothing is reported when the
 * accuracy level ranks after MEDIUM or the value is out of range.
 */
public class VerticalClimbTotal implements Metric {
  private final UnitFormatter formatter;
  private final WorkoutController trainingSession;

  public VerticalClimbTotal(PromptFactory host, WorkoutController trainingSession, UnitFormatter formatter) {
    this.formatter = formatter;
    this.trainingSession = trainingSession;
    host.registerSpecialVariable(this);
  }

  @Override
  public String getKey() {
    return "VERTICAL_CLIMB_TOTAL";
  }

  @Override
  public ImmutableList<String> evaluate(SpecialVariable sv) {
    DataSnapshot snapshot = trainingSession.getState().getDataSnapshot();

    // Enum compareTo follows declaration order, so MEDIUM itself and every constant declared
    // before it pass this check.
    if (snapshot.getClimb().getAccuracyLevel().compareTo(AccuracyLevel.MEDIUM) > 0) {
      return ImmutableList.of();
    }

    double value = snapshot.getClimb().getValue();
    // The inclusive range of 1 to 100000 also rejects NaN, because both comparisons are false for
    // it. A climb of 0.5 returns nothing.
    if (!((value >= 1) && (value <= 100000))) {
      // Paranoid boundaries
      return ImmutableList.of();
    }

    return formatter.formatElevation(snapshot.getClimb().getValue());
  }
}
