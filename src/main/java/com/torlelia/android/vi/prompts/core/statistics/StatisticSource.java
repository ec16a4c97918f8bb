package com.torlelia.android.vi.prompts.core.statistics;

import com.google.common.base.Optional;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.models.data.transfer.events.UxFeature;
import com.torlelia.vi.training.events.core.TrainingEvent;

/**
 * Source of statistic prompts for training events
 */
public interface StatisticSource {
    /**
     * Builds the statistic prompt for an event
     * @param event training event wrapping the payload's name
     * @return Optional statistic data
     */
    Optional<EventPrompt> fetchProgress(TrainingEvent event, UxFeature feature);
}
