/*
 * Drives the page shown after a heart rate is detected. The constructor posts a named success
 * prompt chosen by wizard step and attempt count. While resumed, the instance is registered on the
 * event bus, so each HeartRateEvent is formatted into heartRateText and bound views are notified.
 * retry and continueWithSensor change WizardState and hand control to the navigator.
 */
package com.torlelia.android.vi.hrwizard.di;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.collect.ImmutableMap;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.hardware.HeartRateEvent;

import java.util.Map;

public class HrSuccessViewModel extends HrPageViewModel {
    /**
     * Maps attempt number to prompt name. Only attempts 1 and 2 get a prompt outside the resize
     * step.
     */
    public static final Map<Integer, String> SUCCESS_PROMPTS = new ImmutableMap.Builder<Integer, String>()
            .put(1, "HRwizardGoodHR1_LB")
            .put(2, "HRwizardGoodHR2_LB")
            .build();

    /**
     * Stays null until the first heart-rate event arrives.
     */
    private String heartRateText;
    private final UnitFormatter heartRateFormatter;

    public HrSuccessViewModel(AppCompatActivity activity,
                              EventBus eventBus,
                              UnitFormatter heartRateFormatter,
                              WizardState wizardState,
                              WizardCallback navigator) {
        super(activity, wizardState, navigator, eventBus);
        this.heartRateFormatter = heartRateFormatter;
        playPrompt(wizardState.step, wizardState.attempts);
    }

    private void playPrompt(WizardState.WizardStep step, int attempt) {
        // In the resize step the second prompt is posted whatever the attempt count. For example,
        // attempt 1 still gets HRwizardGoodHR2_LB.
        if (step == WizardState.WizardStep.SETTINGS_RESIZE) {
            eventBus.post(new NamedTrainingEvent("HRwizardGoodHR2_LB"));
        } else if (SUCCESS_PROMPTS.containsKey(attempt)) {
            String promptName = SUCCESS_PROMPTS.get(attempt);
            AppLogger.debug("HrSuccessViewModel", "Playing prompt for: " + promptName);
            eventBus.post(new NamedTrainingEvent(promptName));
        } else {
            AppLogger.info("HrSuccessViewModel", "Not playing prompt for attempt number: " + attempt);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens only here and is undone in onPause. Guava's EventBus throws
        // IllegalArgumentException when unregistering an object that is not registered, so the two
        // calls must stay paired.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Subscribe
    public void onHeartRateUpdate(HeartRateEvent heartRateEvent) {
        AppLogger.debug("HrSuccessViewModel", "Received heartRate update");
        updateHeartRate(heartRateEvent.getHeartRate());
    }

    public void retry() {
        wizardState.resizeDone = true;
        notifyStateChanged();
    }

    public void continueWithSensor() {
        wizardState.tipsAccepted = true;
        wizardState.status = WizardState.WizardStatus.SENSOR_ACTIVE;
        notifyStateChanged();
    }

    public String getHeartRateText() {
        return heartRateText;
    }

    public String getSwitchSizesLabel() {
        return activity.getString(R.string.vi_hw_tutorial_switch_sizes);
    }

    public void updateHeartRate(int heartRate) {
        // The formatter gets no unit style, with the ellipsis string resource as its fallback.
        heartRateText = heartRateFormatter.formatBeatsOrFallback(
                heartRate, UnitFormatter.FormatStyle.NONE, R.string.common_ellipsis);
        // Tells bound views, by data-binding property ID, that the heart-rate text changed.
        notifyPropertyChanged(112);
    }
}
