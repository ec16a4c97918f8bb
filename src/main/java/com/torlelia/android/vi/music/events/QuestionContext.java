/*
 * Pairs a TrainingEvent with an EventPrompt, and only the event is readable from outside.
 */
package com.torlelia.android.vi.music.events;

import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.vi.training.events.core.TrainingEvent;

public class QuestionContext {
  public final TrainingEvent session;
  /**
   * Private with no getter, so other classes cannot read it.
   */
  private final EventPrompt stage;

  public QuestionContext(TrainingEvent session, EventPrompt stage) {
    this.session = session;
    this.stage = stage;
  }
}
