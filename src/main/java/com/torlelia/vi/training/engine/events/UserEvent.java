package com.torlelia.vi.training.engine.events;

import com.torlelia.vi.training.events.core.TrainingEvent;

/**
 * An event raised by the user ("..._User"); event conditions are looked up by this type and the event's name.
 */
public interface UserEvent extends TrainingEvent {
}
