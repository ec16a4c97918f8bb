/*
 * Drives the insert-earbuds page. The constructor subscribes to the event bus, sets up the
 * tutorial video and posts the insert-earbud prompt. The inserted flag is fed from two sources: a
 * direct read of the proximity handler on each resume, and ProximityState events from the bus.
 * After each update the primary button is brightened or dimmed. The check button starts the
 * heart-rate check at attempt 1, which the failed and success pages then read.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.binding.HrInsertEarbudsFragmentBinding;
import com.torlelia.android.vi.device.ProximityState;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class InsertEarbudsViewModel extends HrPageViewModel {
    private final ProximityHandler earbudSensor;
    /**
     * True only for a left-ear or both-ears reading. A right-ear-only reading counts as not
     * inserted.
     */
    private boolean earbudsInserted;
    private final HrInsertEarbudsFragmentBinding binding;

    public InsertEarbudsViewModel(AppCompatActivity activity,
                                  HrInsertEarbudsFragmentBinding binding,
                                  ProximityHandler proximityHandler,
                                  final EventBus eventBus,
                                  WizardState wizardState,
                                  WizardCallback navigator) {
        super(activity, wizardState, navigator, eventBus);
        this.binding = binding;
        this.earbudSensor = proximityHandler;
        // Registered at construction rather than on resume, so ProximityState events keep updating
        // the flag even while the page is paused.
        eventBus.register(this);
        setupVideo(binding.tutorialVideo, R.raw.insert_earbuds_video);
        eventBus.post(new NamedTrainingEvent("HRwizardInsertEarbud_LB"));
    }

    @Override
    public void onResume() {
        super.onResume();
        checkSensorState();
    }

    public void onCheckButtonClicked(View view) {
        AppLogger.debug("InsertEarbudsViewModel", "onCheckButtonClicked");
        // Resets the count to 1, so the failed page's attempt switch starts at its first case and
        // later retries increment from there.
        wizardState.attempts = 1;
        wizardState.status = WizardState.WizardStatus.CHECKING;
        wizardState.finsAccepted = true;
        notifyStateChanged();
    }

    public void onSkipClicked(View view) {
        wizardState.resizeDone = true;
        notifyStateChanged();
    }

    private void checkSensorState() {
        AppLogger.debug("InsertEarbudsViewModel", "checkSensorState");
        ProximityHandler.EarPosition earPosition = earbudSensor.getEarPosition();
        // This direct read can only set the flag to true. A NONE or RIGHT_EAR reading here leaves
        // the earlier value, and only a bus event clears it.
        if (earPosition == ProximityHandler.EarPosition.LEFT_EAR
                || earPosition == ProximityHandler.EarPosition.BOTH_EARS) {
            earbudsInserted = true;
        }
        updateHrButton();
    }

    private void updateHrButton() {
        AppLogger.debug("InsertEarbudsViewModel", "updateHrButton: " + earbudsInserted);
        if (earbudsInserted) {
            // Opacity is set directly on the binding's button: 1 when inserted, 0.5 when not. The
            // property notification below then updates any views bound to isEarbudsInserted.
            binding.primaryButton.setAlpha(1);
        } else {
            binding.primaryButton.setAlpha(0.5f);
        }
        notifyPropertyChanged(82);
    }

    public boolean isEarbudsInserted() {
        return earbudsInserted;
    }

    @Subscribe
    public void onProximitySensorState(ProximityState proximityState) {
        // Example: a RIGHT_EAR reading after BOTH_EARS sets the flag false and dims the button to
        // 0.5. Any other reading falls to default, leaving the flag as it was while still
        // refreshing the button.
        switch (proximityState.reading) {
            case BOTH_EARS:
            case LEFT_EAR:
                AppLogger.debug("InsertEarbudsViewModel", "onProximitySensorState: LEFT_EAR || BOTH_EARS");
                earbudsInserted = true;
                break;
            case RIGHT_EAR:
            case NONE:
                AppLogger.debug("InsertEarbudsViewModel", "onProximitySensorState: RIGHT_EAR || NONE");
                earbudsInserted = false;
                break;
            default:
                break;
        }
        updateHrButton();
    }
}
