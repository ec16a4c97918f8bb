/*
 * Mutable holder for wizard progress that is passed to the view models, with public fields for
 * step, status, attempt count and acceptance flags. It starts at SETUP with the sensor inactive;
 * ResizeViewModel increments attempts and sets CHECKING.
 */
package com.torlelia.android.vi.hrwizard.state;

public class WizardState {

    public enum WizardStep {
        SETUP,
        POST_WORKOUT,
        SETTINGS,
        SETTINGS_RESIZE,
        HARDWARE_ACTIVATION,
    }

    public enum WizardStatus {
        SUCCESS,
        FAILED,
        CHECKING,
        SENSOR_ACTIVE,
        SENSOR_INACTIVE
    }

    public WizardStep step = WizardStep.SETUP;

    public WizardStatus status = WizardStatus.SENSOR_INACTIVE;

    // number of attempts
    public int attempts;

    public boolean resizeDone;

    public boolean tipsAccepted;
    public boolean finsAccepted;

}
