package com.torlelia.android.vi.music.events;

import com.google.common.base.Optional;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.models.speech.question.Question;

/**
 * Indicates an action to submit a response in a given training event
 */
public class QuestionResponseAction extends NamedTrainingEvent {
  public QuestionResponseAction(String key, TrainingEvent event, long responseId, String responseText) {
    // The response is submitted to the wrapped event's question, not to this action's.
    super(key, event, () -> submitResponse(event, responseId, responseText));
  }

  private static void submitResponse(TrainingEvent event, long responseId, String responseText) {
    // c() is called on the wrapped event's getQuestion() result.
    Question question = event.getQuestion().get();
    question.handleResponse(responseId, responseText);
  }

  /**
   * Returns Optional.absent() rather than the wrapped event's question.
   */
  @Override
  public Optional<Question> getQuestion() {
    return Optional.absent();
  }
}
