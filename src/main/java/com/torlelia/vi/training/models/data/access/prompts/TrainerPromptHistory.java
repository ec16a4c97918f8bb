/*
 * Read-only view of a prompt's occurrence count and its last-occurrence timestamp in milliseconds.
 */
package com.torlelia.vi.training.models.data.access.prompts;

public interface TrainerPromptHistory {
    int getOccurrences();
    long getLastOccurrenceTimestampMillis();
}
