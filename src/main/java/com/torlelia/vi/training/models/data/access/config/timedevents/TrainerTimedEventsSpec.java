/*
 * Configuration listing named timed events, each with the number of minutes after which it fires.
 */
package com.torlelia.vi.training.models.data.access.config.timedevents;

import java.util.List;

public interface TrainerTimedEventsSpec {
    List<TrainerTimedEvent> getEvents();

    interface TrainerTimedEvent {
        int getTimeToFireMinutes();
        String getName();
    }
}
