/*
 * Builds StrongFinishInsight instances from an insight-factory provider and a workout provider.
 */
package com.torlelia.vi.training.insight.rules;

import dagger.internal.Factory;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import javax.inject.Provider;

public final class StrongFinishInsightFactory implements Factory<StrongFinishInsight> {
	  private final Provider<InsightFactory> insightFactoryProvider;

	  private final Provider<TrainerWorkout> workoutProvider;

	  public StrongFinishInsightFactory(
	      Provider<InsightFactory> insightFactoryProvider,
	      Provider<TrainerWorkout> workoutProvider) {
	    this.insightFactoryProvider = insightFactoryProvider;
	    this.workoutProvider = workoutProvider;
	  }

	  @Override
	  public StrongFinishInsight get() {
	    // Each call pulls a fresh value from both providers and constructs a new insight. That
	    // constructor immediately reads config and runs its eligibility and goal checks.
	    return new StrongFinishInsight(insightFactoryProvider.get(), workoutProvider.get());
	  }

	  /**
	   * Static convenience that only wraps the providers; nothing is resolved until get() is
	   * called.
	   */
	  public static StrongFinishInsightFactory create(
	      Provider<InsightFactory> insightFactoryProvider,
	      Provider<TrainerWorkout> workoutProvider) {
	    return new StrongFinishInsightFactory(insightFactoryProvider, workoutProvider);
	  }
	}
