package com.torlelia.vi.training.engine.events;

import com.torlelia.vi.training.events.core.TrainingEvent;

/**
 * An event raised by the coach ("..._Trainer"); event conditions are looked up by this type and the event's name.
 */
public interface TrainerEvent extends TrainingEvent {
}
