/*
 * Callback that BaseTrainingEvent.notifyHandled runs for the event it is attached to.
 */
package com.torlelia.vi.training.events.core;

public interface TrainingEventListener {
    void onTrainingEventHandled();
}
