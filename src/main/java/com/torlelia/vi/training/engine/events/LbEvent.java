package com.torlelia.vi.training.engine.events;

import com.torlelia.vi.training.events.core.TrainingEvent;

/**
 * An event raised by the engine ("..._LB"); event conditions are looked up by this type and the event's name.
 */
public interface LbEvent extends TrainingEvent {
}
