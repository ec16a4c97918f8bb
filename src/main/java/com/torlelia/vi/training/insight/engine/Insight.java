/*
 * Contract for one coaching insight. It covers its name, its validity checks against a data
 * snapshot or a focus, its eligibility and shown state, the triggers it belongs to (focus, closing
 * thoughts, stand-alone), its configuration, prompt creation, and open and close callbacks.
 */
package com.torlelia.vi.training.insight.engine;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public interface Insight {

  void setShown(boolean shown);

  String getName();

  NamedTrainingEvent createPrompt(String name, String namespace);

  boolean isValidFor(DataSnapshot data);

  boolean isValidForFocus(String name);

  boolean isValid();

  boolean isEligible();

  boolean isShown();

  boolean isFocus();

  boolean isClosingThoughts();

  boolean isStandAlone();

  boolean isClosingThoughtsOptional();

  InsightDefinitions.InsightConfig getDefinition();

  /**
   * Implementations that never become unavailable can keep this default of true.
   */
  default boolean isAvailable() {
    return true;
  }

  void onOpen();

  void onClose();
}
