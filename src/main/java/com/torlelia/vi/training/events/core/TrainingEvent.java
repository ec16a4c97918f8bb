package com.torlelia.vi.training.events.core;

import com.google.common.base.j;
import com.torlelia.vi.training.models.speech.question.Question;
import com.torlelia.vi.training.models.stats.DataSnapshot;

/**
 * The contract shared by every event that passes through TrainingEventValidator.
 */
public interface TrainingEvent {

    j<Question> getQuestion();

    String getName();

    void notifyHandled();

    j<String> getHardwareName();

    j<TrainingEvent> getParent();

    j<DataSnapshot> getSnapshot();
}
