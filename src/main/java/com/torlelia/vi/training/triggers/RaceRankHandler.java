/*
 * Answers the "T_check_userRacePosition_Trainer" route by posting a named event whose name
 * combines the user's fitness IQ, gender and a TOP50% or BOTTOM50% label. raceLabel takes the
 * volume percent that TrainingMetrics computes for the current snapshot and workout. It uses that
 * value as a one-based index into the race data's average times and compares the snapshot's
 * duration with that entry. Every fallback case yields TOP50%.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.models.data.access.workouts.TrainerRaceData;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;
import com.torlelia.vi.training.util.TrainingMetrics;

import java.util.List;
import java.util.Locale;

public class RaceRankHandler implements RouteHandler {

    private final TrainerUser user;
    private final TrainerWorkout workout;
    private final WorkoutStore stateProvider;
    private final TrainingStorage storage;
    private final TrainingMetrics positionHelper;
    private final com.google.common.eventbus.EventBus sink;

    public RaceRankHandler(RouteRegistry eventBus,
                           TrainerWorkout workout,
                           WorkoutStore stateProvider,
                           TrainingStorage storage,
                           TrainingMetrics positionHelper,
                           com.google.common.eventbus.EventBus sink) {
        // The user is read from storage once, here, and not again for each route.
        this.user = storage.user();
        this.workout = workout;
        this.stateProvider = stateProvider;
        this.storage = storage;
        this.positionHelper = positionHelper;
        this.sink = sink;

        eventBus.register("T_check_userRacePosition_Trainer", this);
    }

    @Override
    public void handle(Route route) {
        // Lowercasing with Locale.US keeps the enum names the same on any device locale. The
        // result has the form TR_check_userRacePosition_<iq>_<gender>_TOP50%_Trainer.
        final String positionString = String.format("TR_check_userRacePosition_%s_%s_%s_Trainer",
                user.getFitnessIq().name().toLowerCase(Locale.US), user.getGender().name().toLowerCase(Locale.US), raceLabel());

        sink.post(new NamedTrainingEvent("TR_check_userRacePosition_LB", positionString));
    }

    private String raceLabel() {
        final String topUserLabel = "TOP50%";
        final String bottomUserLabel = "BOTTOM50%";

        final TrainerRaceData raceData = storage.getRaceData();
        // Without stored race data, the label falls back to top.
        if (raceData == null) {
            return topUserLabel;
        }

        List<Double> averageList = raceData.getAverageTimes();

        final DataSnapshot dataSnapshot = stateProvider.getState().getDataSnapshot();
        int volume = positionHelper.volumePercent(dataSnapshot, workout);
        // An empty average list also lands here, because any nonzero volume exceeds a size of 0.
        if (volume == 0 || volume > averageList.size()) {
            // if volume is 0 or higher then list size, defaulting to top 50%.
            return topUserLabel;
        }

        // Volume is one-based, so a volume of 3 reads averageList.get(2).
        double timeInList = averageList.get(volume - 1);
        // A tie counts as top: a duration of 1800 seconds against a list time of 1800.0 gives
        // TOP50%.
        if (dataSnapshot.getDurationSeconds() <= timeInList) {
            return topUserLabel;
        } else {
            return bottomUserLabel;
        }
    }
}
