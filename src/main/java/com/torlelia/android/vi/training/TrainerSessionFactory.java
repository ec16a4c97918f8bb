/*
 * Holds the storage provider, HandlerNotifier and LogAdapter that all sessions share, and combines
 * them with per-call inputs to build a WorkoutController. Each createSession call returns a new
 * controller, but every controller gets these same three injected objects.
 */
package com.torlelia.android.vi.training;

import com.torlelia.android.vi.log.LogAdapter;
import com.torlelia.android.vi.training.storage.RealmTrainingStorageProvider;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.WorkoutController;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import java.io.InputStream;

public class TrainerSessionFactory {
    private final RealmTrainingStorageProvider audioSource;
    private final HandlerNotifier notifier;
    private final LogAdapter config;

    public TrainerSessionFactory(RealmTrainingStorageProvider audioSource,
                                 HandlerNotifier notifier,
                                 LogAdapter config) {
        this.audioSource = audioSource;
        this.notifier = notifier;
        this.config = config;
    }

    /**
     * The controller takes its arguments in a different order from this method: storage provider,
     * session config, plan, notifier, log adapter, then the fallback stream.
     */
    public WorkoutController createSession(SessionConfig sessionConfig, TrainerWorkout plan, InputStream fallbackAudioSource) {
        return new WorkoutController(audioSource, sessionConfig, plan, notifier, config, fallbackAudioSource);
    }
}
