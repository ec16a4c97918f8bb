/*
 * Drives the page shown after a failed heart-rate check. The constructor reads the attempt count
 * from the shared WizardState. It picks the on-screen text, adds a looping video on the first
 * attempt, and posts a named audio prompt on the event bus. The click handlers change WizardState
 * fields and call notifyStateChanged, which hands control to the navigator to move on.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.common.collect.ImmutableMap;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.HrFailedFragmentBinding;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;

import java.util.Map;

public class HrFailedViewModel extends HrPageViewModel {
    /**
     * Maps attempt number to prompt name. Attempts outside 1 to 3 get no audio prompt unless the
     * step is SETTINGS_RESIZE.
     */
    private static final Map<Integer, String> ERROR_PROMPTS = ImmutableMap.of(
            1, "HRwizardBadHR_LB",
            2, "HRwizardResizeError_LB",
            3, "HRwizardStillNoHRDetected_LB");

    private int attemptNumber;
    private String prompt;

    public HrFailedViewModel(AppCompatActivity activity,
                             EventBus eventBus,
                             HrFailedFragmentBinding binding,
                             WizardState wizardState,
                             WizardCallback navigator) {
        super(activity, wizardState, navigator, eventBus);
        // Read once here. Later changes to wizardState.attempts, such as retryCheck's increment,
        // do not update this field or the text chosen below.
        attemptNumber = wizardState.attempts;
        // Tells bound views, by data-binding property ID, that the attempt value is set.
        notifyPropertyChanged(58);
        // Example: with attempts 2 the page shows the still-not-detected text and no video, so
        // videoView stays null and the base onResume and onPause do nothing. Attempts 0 or 4 take
        // the default text.
        switch (attemptNumber) {
            case 1:
                setupVideo(binding.videoView, R.raw.hr_unsuccess_1);
                setPrompt(activity.getString(R.string.vi_hw_tutorial_hr_not_detected));
                break;
            case 2:
                setPrompt(activity.getString(R.string.vi_hw_tutorial_hr_still_not_detected));
                break;
            case 3:
            default:
                setPrompt(activity.getString(R.string.vi_hw_tutorial_no_hr_detected));
                break;
        }
        playPrompt(wizardState.step, attemptNumber);
    }

    private void playPrompt(WizardState.WizardStep step, int attempt) {
        // The resize step overrides the attempt lookup. For example, attempt 1 during
        // SETTINGS_RESIZE still posts HRwizardStillNoHRDetected_LB.
        if (step == WizardState.WizardStep.SETTINGS_RESIZE) {
            eventBus.post(new NamedTrainingEvent("HRwizardStillNoHRDetected_LB"));
        } else if (ERROR_PROMPTS.containsKey(attempt)) {
            String promptName = ERROR_PROMPTS.get(attempt);
            AppLogger.debug("HrFailedViewModel", "Playing prompt: " + promptName);
            eventBus.post(new NamedTrainingEvent(promptName));
        } else {
            AppLogger.debug("HrFailedViewModel", "Not playing prompt for attempt num: " + attempt);
        }
    }

    public void retry() {
        wizardState.resizeDone = true;
        notifyStateChanged();
    }

    public void retryCheck() {
        // Sets CHECKING and counts the attempt before notifying, so the navigator sees the new
        // state. For example, attempts 1 becomes 2, and a failed page built after this reads 2.
        wizardState.status = WizardState.WizardStatus.CHECKING;
        wizardState.attempts++;
        notifyStateChanged();
        notifyPropertyChanged(58);
    }

    public void openVideoTutorial() {
        // Builds a standalone YouTube player intent for the configured video, starting at 0 ms
        // with autoplay on and lightbox mode off.
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity,
                activity.getString(R.string.youtube_api_token),
                activity.getString(R.string.hr_wizard_youtube_video_id),
                0, true, false);
        activity.startActivity(intent);
    }

    public void continueWithSensor() {
        // Accepts the tips and marks the sensor active before the single notify, so the navigator
        // sees both changes together.
        wizardState.tipsAccepted = true;
        wizardState.status = WizardState.WizardStatus.SENSOR_ACTIVE;
        notifyStateChanged();
    }

    /**
     * Try again: another heart-rate check.
     */
    public void onPrimaryClick() {
        retryCheck();
    }

    /**
     * Leaves the wizard.
     */
    public void onCloseClick() {
        retry();
    }

    /**
     * Shown from the second attempt on: go on to resizing the tips and fins.
     */
    public void onTertiaryClick() {
        continueWithSensor();
    }

    /**
     * The footer under the last attempt's text opens the fit video.
     */
    public void onFooterClick() {
        openVideoTutorial();
    }

    public int getAttemptNumber() {
        return attemptNumber;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getFooterText() {
        return activity.getString(R.string.vi_hw_tutorial_visit_website);
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
        // Notifies bound views of the new prompt by data-binding property ID.
        notifyPropertyChanged(16);
    }
}
