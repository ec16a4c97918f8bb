/*
 * Contract for training events: a name, and optional hardware name, question, parent and snapshot,
 * plus notifyHandled to report that handling finished.
 */
package com.torlelia.vi.training.events.core;

import com.google.common.base.Optional;
import com.torlelia.vi.training.models.speech.question.Question;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public interface TrainingEvent {

    Optional<Question> getQuestion();

    String getName();

    void notifyHandled();

    Optional<String> getHardwareName();

    Optional<TrainingEvent> getParent();

    Optional<DataSnapshot> getSnapshot();
}
