package com.torlelia.vi.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.g.WorkoutLogSource;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replays a recorded run, one log row per sample, through the engine's WorkoutController as the
 * in-run service drives it, and reads back totals, zone changes and the coaching events raised.
 */
public class WorkoutControllerReplayTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Seconds standing, running at 12 km/h, standing, running again; one row per second. */
    private static String recordedRun() {
        StringBuilder log = new StringBuilder("time,altitude,heartrate,cadence,distance,speed,latitude,longitude,gpsspeed,gpsdistance,accelerometercadence,power\n");
        double distance = 0;
        for (int second = 0; second < 150; second++) {
            boolean moving = second >= 5 && second < 95 || second >= 105;
            double speed = moving ? 12 : 0;
            distance += speed / 3.6;
            int heartRate = moving ? Math.min(165, 110 + second) : 140;
            log.append(second).append(",100,").append(heartRate).append(',').append(moving ? 170 : 0).append(',')
                    .append(distance).append(',').append(speed).append(",51.5,").append(-0.1 + distance / 100000)
                    .append(",0,0,0,0\n");
        }
        return log.toString();
    }

    @Test
    public void replayedRunGivesTotalsZonesAndCoachingEvents() throws Exception {
        SessionConfig config = new SessionConfig.SessionConfigBuilder()
                .withNameSource(new WorkoutLogSource("run", new ByteArrayInputStream(recordedRun().getBytes(StandardCharsets.UTF_8))))
                .withTitle(folder.getRoot().getPath()).withSubtitle("replay").withIndex(2).build();
        WorkoutController controller = new WorkoutController(EngineFixture::storage, config, EngineFixture.workout(),
                new WorkoutHooks() { }, EngineFixture.LOG, EngineFixture.config(null, ""));
        List<String> events = new ArrayList<>();
        List<Float> zones = new ArrayList<>();
        List<WorkoutPauseState> pauses = new ArrayList<>();
        controller.getSessionCloser().setListener(event -> {
            if (event instanceof TrainingEvent) {
                events.add(((TrainingEvent) event).getName());
            } else if (event instanceof DataSnapshot) {
                float zone = ((DataSnapshot) event).getEffortZone();
                if (zones.isEmpty() || zones.get(zones.size() - 1) != zone) {
                    zones.add(zone);
                }
            } else if (event instanceof WorkoutPauseState) {
                pauses.add((WorkoutPauseState) event);
            }
        });

        controller.start();
        for (int sample = 0; sample < 150; sample++) {
            controller.recordSample();
        }
        DataSnapshot totals = controller.getState().getDataSnapshot();
        controller.complete();

        // 135 s moving at 12 km/h, less the first step taken before the warmup began.
        assertEquals(443, totals.getDistance().getValue(), 2);
        // Active time starts with the warmup and leaves out the ten seconds auto-paused.
        assertTrue(totals.getDurationSeconds() >= 133 && totals.getDurationSeconds() <= 136);
        assertTrue(totals.getCaloriesBurned() > 0);
        assertEquals(170, totals.getCadence().getCurrentValue(), 0);
        assertEquals(3.5, totals.getHeartRate().getCurrentHRZone(), 0);
        // Speed zones: the initial 1, standing 0, 12 km/h is the upper half of zone 3, and zone 3
        // holds for two samples after stopping until three of five votes say 0.
        assertEquals(Arrays.asList(1f, 0f, 3.5f, 3f, 0f, 3.5f), zones);
        assertEquals(Arrays.asList(WorkoutPauseState.AUTO_PAUSE, WorkoutPauseState.AUTO_RESUME), pauses);
        assertTrue(events.contains("Time_LB"));
        List<String> coaching = new ArrayList<>(events);
        coaching.retainAll(Arrays.asList("workoutVolume_LB", "workoutAutoPause_LB", "workoutAutoResume_LB",
                "workoutVolume95_LB", "workoutVolumeAchieved_LB", "coolDownStart_LB"));
        assertEquals(Arrays.asList("workoutVolume_LB", "workoutVolume_LB", "workoutAutoPause_LB", "workoutAutoResume_LB",
                "workoutVolume_LB", "workoutVolume95_LB", "workoutVolumeAchieved_LB", "coolDownStart_LB"), coaching);
        assertEquals(WorkoutStage.COMPLETED, controller.getState().getStage());
    }
}
