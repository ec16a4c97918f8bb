/*
 * Runs one heart-rate check page. The constructor posts a prompt event chosen from the step and
 * attempt number. onResume subscribes to heart-rate events and starts a 15-second timer. An
 * OK-quality reading passes the check at once; otherwise the timer's end decides from the last
 * quality seen. Either outcome cancels the timer, writes SUCCESS or FAILED into the wizard state
 * and notifies the wizard, so readings only count between onResume and onPause.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.collect.ImmutableMap;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.hardware.HeartRateEvent;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CheckingHrViewModel extends HrPageViewModel {

    private static final String TAG = "CheckingHrViewModel";

    /**
     * Maps the attempt number to a prompt key. For example, attempt 2 posts
     * HRwizardCheckingHR2_LB, while an attempt outside 1 to 3 posts nothing and only logs.
     */
    private static final Map<Integer, String> prompts = new ImmutableMap.Builder<Integer, String>()
            .put(Integer.valueOf(1), "HRwizardCheckingHR1_LB")
            .put(Integer.valueOf(2), "HRwizardCheckingHR2_LB")
            .put(Integer.valueOf(3), "HRwizardCheckingHR3_LB")
            .build();

    /**
     * Quality from the latest reading. It stays null until the first event, and a null value at
     * the timer's end counts as failure.
     */
    HeartRateMonitorState heartRateState;

    /**
     * Runs 15000 ms in total with a tick every 1000 ms; the ticks only log the remaining seconds.
     */
    private final CountDownTimer timer = new CountDownTimer(TimeUnit.SECONDS.toMillis(15), TimeUnit.SECONDS.toMillis(1)) {

        @Override
        public void onTick(long millisUntilFinished) {
            AppLogger.debug(TAG, "Remaining time: " + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + "s");
        }

        @Override
        public void onFinish() {
            if (heartRateState == HeartRateMonitorState.OK) {
                // HR IS GOOD, ALL DONE
                CheckingHrViewModel.this.onSuccess();
            } else {
                CheckingHrViewModel.this.onFailure();
            }
        }
    };

    public CheckingHrViewModel(AppCompatActivity activity, EventBus eventBus, WizardState state, WizardCallback handler) {
        super(activity, state, handler, eventBus);
        // Posted at construction, so the prompt uses the step and attempt count held at that
        // moment.
        playPrompt(state.step, state.attempts);
    }

    private void playPrompt(WizardState.WizardStep step, int attempt) {
        // The resize flow always uses the third prompt, whatever the attempt number.
        if (step == WizardState.WizardStep.SETTINGS_RESIZE) {
            eventBus.post(new NamedTrainingEvent("HRwizardCheckingHR3_LB"));
            return;
        }

        if (prompts.containsKey(attempt)) {
            String prompt = prompts.get(attempt);
            AppLogger.debug(TAG, "Playing prompt: " + prompt);
            eventBus.post(new NamedTrainingEvent(prompt));
        } else {
            AppLogger.info(TAG, "Not playing prompt for attempt number: " + attempt);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // Registering before the timer starts lets readings during the countdown reach
        // onHeartRateUpdate. onPause reverses both, so a paused page neither times out nor reacts
        // to readings.
        timer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        timer.cancel();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onHeartRateUpdate(HeartRateEvent event) {
        int hr = event.getHeartRate();
        // The quality is stored before the check, so the timer's onFinish sees it if no OK reading
        // arrives.
        heartRateState = event.getQuality();

        AppLogger.debug(TAG, "onHeartRateUpdate(): " + hr + " - " + heartRateState + "(" + heartRateState.getValue() + ")");

        if (heartRateState == HeartRateMonitorState.OK) {
            AppLogger.debug(TAG, "Received good HR!");
            onSuccess();
        }
    }

    public void onSuccess() {
        // Cancelling first keeps the timer from firing onFinish and reporting a second result.
        timer.cancel();
        wizardState.status = WizardState.WizardStatus.SUCCESS;
        notifyStateChanged();
    }

    public void onFailure() {
        timer.cancel();
        wizardState.status = WizardState.WizardStatus.FAILED;
        notifyStateChanged();
    }

    /**
     * The page's hidden first button reports the check as passed without waiting.
     */
    public void onFirstButtonClick() {
        onSuccess();
    }

    /**
     * The page's hidden second button reports the check as failed without waiting.
     */
    public void onSecondButtonClick() {
        onFailure();
    }

}
