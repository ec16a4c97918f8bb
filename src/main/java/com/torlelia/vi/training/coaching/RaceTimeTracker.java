/*
 * Records the elapsed duration from the store's latest data snapshot as a race time whenever an
 * indexed training event with index 1 to 100 arrives. Each time is written inside a storage
 * transaction.
 */
package com.torlelia.vi.training.coaching;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.IndexedTrainingEvent;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class RaceTimeTracker {

    private final TrainerWorkout workout;
    private final WorkoutStore store;
    private final TrainingStorage storage;

    public RaceTimeTracker(TrainerWorkout workout, WorkoutStore store, TrainingStorage storage, EventBus bus) {
        this.workout = workout;
        this.store = store;
        this.storage = storage;
        // Only outdoor races subscribe, so any other workout never receives events and records
        // nothing.
        if (workout.isRace() && !workout.isIndoor()) {
            bus.register(this);
        }
    }

    @Subscribe
    public void onVolumePercentEvent(IndexedTrainingEvent event) {
        if (event.index > 0 && event.index <= 100) {
            // The snapshot is read before the transaction starts, so the recorded duration is the
            // one current when the event arrived.
            final DataSnapshot dataSnapshot = store.getState().getDataSnapshot();
            storage.executeTransaction(() -> recordRaceTime(dataSnapshot));
        }
    }

    private void recordRaceTime(DataSnapshot snapshot) {
        workout.addRaceTime(snapshot.getDurationSeconds());
    }
}
