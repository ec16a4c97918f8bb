/*
 * Watches pause-state changes posted on the event bus and, at most once per instance, posts a
 * yes/no question asking whether to stop pausing automatically when the user stands. There are two
 * triggers. One is an auto pause arriving while the stored history for "workoutAutoPause_Trainer"
 * shows exactly two occurrences. The other is two manual resumes from auto pause whose elapsed
 * times are less than 1200 seconds apart. The inner question event turns a positive answer into a
 * stored setting of false and any other played answer into true, written inside a storage
 * transaction.
 */
package com.torlelia.vi.training.autopause;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.prompts.TrainerPromptHistory;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.speech.answer.YesNoAnswerType;
import com.torlelia.vi.training.models.speech.question.Question;
import com.torlelia.vi.training.models.speech.question.YesNoQuestion;
import com.torlelia.vi.training.util.ConditionalEventPoster;

import java.util.ArrayList;
import java.util.List;

/** Monitors for the autopause disable conditions and asks the user if they want to autodisable autopause if necessary. */
public class AutoPauseDisablePrompt {

    private final TrainingStorage storage;
    private final ActiveTimeTracker timeSource;
    private final EventBus eventBus;

    /**
     * Elapsed seconds at manual resumes from auto pause; after each check at most one entry
     * remains.
     */
    private final List<Long> recentPauseTimes = new ArrayList<>(2);
    /**
     * Starts as MANUAL_RESUME so the first resume seen cannot count as leaving an auto pause.
     */
    private WorkoutPauseState lastPauseState = WorkoutPauseState.MANUAL_RESUME;
    /**
     * Set once a question is posted; from then on every pause-state event returns at once.
     */
    private boolean autoPauseDisabled;

    public AutoPauseDisablePrompt(TrainingStorage storage, ActiveTimeTracker timeSource, TrainerWorkout workout,
            EventBus eventBus) {
        this.storage = storage;
        this.timeSource = timeSource;
        this.eventBus = eventBus;

        // The condition handed to ConditionalEventPoster is false for cycling workouts.
        ConditionalEventPoster.postIf(eventBus, this, () -> isNotCyclingWorkout(workout));
    }

    /** Conditionally prevents enabling this prompt in cycling workouts */
    private static boolean isNotCyclingWorkout(TrainerWorkout workout) {
        return !workout.getActivityType().isCycling();
    }

    @Subscribe
    public void onPauseResume(WorkoutPauseState state) {
        if (autoPauseDisabled) {
            // Disable statefulness -- only ever prompt once per workout.
            return;
        }

        if (state == WorkoutPauseState.AUTO_PAUSE) {
            showAutoPauseDisableOptin();
        }

        if (state == WorkoutPauseState.MANUAL_RESUME && lastPauseState == WorkoutPauseState.AUTO_PAUSE) {
            // User manually resumed from autopause.
            long pauseTime = timeSource.getElapsed().getStandardSeconds();
            recentPauseTimes.add(pauseTime);

            // get(1) is evaluated before remove(0), so the newest time is compared with the
            // oldest, which is dropped. For example, resumes at 300 s and 900 s give 600 < 1200
            // and prompt, while 300 s and 1600 s give 1300, leaving only [1600] for the next
            // resume.
            boolean resumedTwiceQuickly = recentPauseTimes.size() >= 2
                    && recentPauseTimes.get(1) - recentPauseTimes.remove(0) < 1200L;

            if (resumedTwiceQuickly && !autoPauseDisabled) {
                eventBus.post(new AutoPauseDisableQuestion("autoPauseDisableUserResumesOptin_LB"));
                recentPauseTimes.clear();
                autoPauseDisabled = true;
            }
        }

        // Stored after both checks so that the next event's resume test sees this state as the
        // previous one.
        lastPauseState = state;
    }

    private void showAutoPauseDisableOptin() {
        Optional<? extends TrainerPromptHistory> autoPauseWarningHistory =
                storage.promptHistories().findFirst(true, "workoutAutoPause_Trainer");
        if (autoPauseWarningHistory.isPresent()) {
            int numberOfTimesAutoPaused = autoPauseWarningHistory.get().getOccurrences();
            // Only an exact count of two posts the question here; any other count posts nothing.
            if (numberOfTimesAutoPaused == 2) {
                eventBus.post(new AutoPauseDisableQuestion("autoPauseDisableOptin_LB"));
                autoPauseDisabled = true;
            }
        }
    }

    private class AutoPauseDisableQuestion extends NamedTrainingEvent {

        public AutoPauseDisableQuestion(String promptName) {
            super(promptName);
        }

        @Override
        public Optional<Question> getQuestion() {
            // Each call builds a new question whose answer is routed to onAnswer.
            return Optional.of(new YesNoQuestion(this::onAnswer));
        }

        /**
         * A not-played answer posts nothing and leaves the setting unchanged; any answer other
         * than positive or not-played stores true.
         */
        private void onAnswer(YesNoAnswerType answer, String inferredLabelName) {
            if (answer == YesNoAnswerType.YesNoAnswerPositive) {
                eventBus.post(new NamedTrainingEvent("autoPauseDisableResponseYes_LB", this::disableAutoPauseWhenWalking));
            } else if (answer != YesNoAnswerType.YesNoAnswerQuestionNotPlayed) {
                eventBus.post(new NamedTrainingEvent("autoPauseDisableResponseNo_LB", this::enableAutoPauseWhenWalking));
            }
        }

        private void disableAutoPauseWhenWalking() {
            setPauseWhenWalking(storage, false);
        }

        private void enableAutoPauseWhenWalking() {
            setPauseWhenWalking(storage, true);
        }

        private void setPauseWhenWalking(final TrainingStorage storage, final boolean val) {
            // The lambda returns null as the transaction body has no result to hand back.
            storage.executeTransaction(() -> {
                storage.settings().setPauseWhenWalking(val);
                return null;
            });
        }
    }
}
