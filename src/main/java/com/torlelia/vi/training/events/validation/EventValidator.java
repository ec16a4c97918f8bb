/*
 * Check applied to each event; getMessage describes the latest result and toString serves as the
 * registration key.
 */
package com.torlelia.vi.training.events.validation;

import com.torlelia.vi.training.events.core.TrainingEvent;

public interface EventValidator {
    boolean isValid(TrainingEvent event);

    String getMessage();

    String toString();
}
