/*
 * Announces progress toward a workout's planned volume. It subscribes only for non-free workouts
 * that are not indoor distance workouts. On each snapshot it posts an indexed event when the
 * percentage from volumePercent rises above the last announced value.
 */
package com.torlelia.vi.training.coaching;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.events.core.IndexedTrainingEvent;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.util.TrainingMetrics;

public class VolumePercentAnnouncer {
	private final TrainerWorkout workout;
	private final TrainingMetrics volumeCalculator;
    private final EventBus eventBus;

	/**
	 * Starts at -1 so a first result of 0 is announced.
	 */
	private int lastPercent = -1;

    public VolumePercentAnnouncer(TrainerWorkout workout, TrainingMetrics volumeCalculator, EventBus eventBus) {
        this.workout = workout;
        this.volumeCalculator = volumeCalculator;
        this.eventBus = eventBus;

        VolumeType volumeType = workout.getVolumeType();
        if (volumeType == VolumeType.FREE || (volumeType == VolumeType.DISTANCE && workout.isIndoor()))
            return;

        eventBus.register(this);
    }

    @Subscribe
	public void onDataUpdate(DataSnapshot data) {
		int percent = volumeCalculator.volumePercent(data, workout);
		
		// Only strictly rising values up to 200 are announced; repeats and drops are skipped.
		if (percent > 200 || percent <= lastPercent)
			return;

		lastPercent = percent;

        // Zero-padded to three digits, so 7 gives VolumePercent_007_Trainer.
        String description = String.format("VolumePercent_%03d_Trainer", percent);
        eventBus.post(new IndexedTrainingEvent("VolumePercent_LB", description, percent));
	}
}
