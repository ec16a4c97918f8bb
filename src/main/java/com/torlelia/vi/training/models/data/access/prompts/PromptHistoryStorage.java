/*
 * Looks up prompt-history records by prompt id, returning a Guava Optional for single matches and
 * a list for prefix matches. The first-match variants take an includeLastOccurrenceMillis flag,
 * and one adds an occurrence threshold.
 */
package com.torlelia.vi.training.models.data.access.prompts;

import com.google.common.base.Optional;

import java.util.List;

public interface PromptHistoryStorage {
    Optional<? extends TrainerPromptHistory> findFirst(boolean includeLastOccurrenceMillis, String promptId);
    Optional<? extends TrainerPromptHistory> findFirstWithOccurrencesGreaterThan(boolean includeLastOccurrenceMillis, String promptId, int occurrencesThreshold);
    Optional<? extends TrainerPromptHistory> findLast(String promptId);
    List<TrainerPromptHistory> findWhereBeginsWith(String s);
}
