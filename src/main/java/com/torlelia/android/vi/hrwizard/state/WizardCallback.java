/*
 * Callback with the single method onFinished, which ResizeViewModel hands to its base class as the
 * navigator.
 */
package com.torlelia.android.vi.hrwizard.state;

public interface WizardCallback {
    void onFinished();
}
