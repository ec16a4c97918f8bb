/*
 * Takes thirteen coaching, pause, insight, record and session components as constructor arguments
 * and keeps none of them, since the constructor body is empty. Its effect is that building a
 * bundle forces each argument to be created first.
 */
package com.torlelia.vi.training.listeners;

import com.torlelia.vi.training.coaching.RaceTimeTracker;
import com.torlelia.vi.training.coaching.SensorMonitor;
import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.coaching.TimeAnnouncer;
import com.torlelia.vi.training.coaching.VolumePercentAnnouncer;
import com.torlelia.vi.training.coaching.WorkoutNotifier;
import com.torlelia.vi.training.autopause.AutoPauseDisablePrompt;
import com.torlelia.vi.training.autopause.WorkoutPauseController;
import com.torlelia.vi.training.autopause.WorkoutStageController;
import com.torlelia.vi.training.insight.engine.InsightManager;
import com.torlelia.vi.training.personalrecords.engine.PersonalRecordsEngine;
import com.torlelia.vi.training.progress.WorkoutProgressTracker;
import com.torlelia.vi.training.trainer.events.TrainerSessionEvents;

public class ListenerBundle {

    /**
     * For example, WorkoutNotifier registers itself on its bus in its own constructor, and
     * RaceTimeTracker does so for outdoor races, so both start listening as soon as their
     * instances are created for a bundle.
     */
    public ListenerBundle(WorkoutStageController stageController, WorkoutPauseController pauseController, AutoPauseDisablePrompt repository, WorkoutNotifier notifier, WorkoutProgressTracker progressTracker,
                          PersonalRecordsEngine personalRecordsEngine, StepRateCoachingModule stepRateCoachingModule, InsightManager notificationProvider, SensorMonitor sensorMonitor, TrainerSessionEvents sessionEvents,
                          TimeAnnouncer timeAnnouncer, VolumePercentAnnouncer volumePercentAnnouncer, RaceTimeTracker raceTimeTracker) {
    }
}
