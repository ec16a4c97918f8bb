/*
 * Declares an insight that can also receive training events, one event per handleEvent call.
 */
package com.torlelia.vi.training.insight.tracker;

import com.torlelia.vi.training.insight.engine.Insight;
import com.torlelia.vi.training.events.core.TrainingEvent;

public interface EventSink extends Insight {

  void handleEvent(TrainingEvent trainingEvent);
}
