/*
 * Holds everything a validator reads about one candidate event: its condition attributes, the
 * user, and that event's prompt history. It is passed as the only argument to validate.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;

public class EventContext {
    /**
     * Carries the event's limits and allow or block flags, which the validators compare against
     * live session and history data.
     */
    public final EventCondition.Attributes attributes;
    public final User user;
    public final PromptHistory promptHistory;

    public EventContext(EventCondition.Attributes attributes, User user, PromptHistory promptHistory) {
        this.user = user;
        this.attributes = attributes;
        this.promptHistory = promptHistory;
    }
}
