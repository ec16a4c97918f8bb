/*
 * Holds one TrainingEvent in a public final field, set at construction.
 */
package com.torlelia.android.vi.music.events;

import com.torlelia.vi.training.events.core.TrainingEvent;

public class SpeechStateHolder {
  final public TrainingEvent context;

  public SpeechStateHolder(TrainingEvent context) {
    this.context = context;
  }
}
