/*
 * Finds the first prompt-history record for an event id, if there is one.
 */
package com.torlelia.vi.training.models.data.access.prompts;

import com.google.common.base.Optional;

public interface TrainerEventPromptHistoryStorage {
    Optional<? extends TrainerPromptHistory> findFirst(String eventId);
}
