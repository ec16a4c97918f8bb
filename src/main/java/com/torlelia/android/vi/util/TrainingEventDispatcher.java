package com.torlelia.android.vi.util;

import com.google.common.eventbus.EventBus;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.music.events.ChangeMusicStationPrompt;
import com.torlelia.vi.training.models.speech.question.Question;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.sensors.DetectionState;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides controls for dispatching events when a trigger has been fired
 * or when an event prompt has passed all rules.
 */
public class TrainingEventDispatcher {
  private final EventBus eventBus;
  private final AnalyticsManager analytics;

  public TrainingEventDispatcher(EventBus eventBus, AnalyticsManager analytics) {
    this.eventBus = eventBus;
    this.analytics = analytics;
  }

  /**
   * Explicitly dispatches a prompt for playing.
   *
   * @param eventPrompt      the event prompt to be handled
   * @param play             if true, dispatches event prompt requests up into the event system
   * @param handleTrigger    if true, notifies the underlying event trigger that it has been handled
   * @param handleQuestion   if true, handles any question receiving an answer that the corresponding
   *                         prompt has been handled
   */
  public void dispatchPrompt(EventPrompt eventPrompt, boolean play, boolean handleTrigger, boolean handleQuestion) {
    // Order: analytics (only when played), then the music-station prompt, then trigger and
    // question handling. Routes and events follow only when play is true.
    trackPromptPlayed(eventPrompt, play);
    // Handed to eventBus even when play is false; the flag travels with it.
    eventBus.post(new ChangeMusicStationPrompt(eventPrompt, play));
    applyTriggerResult(eventPrompt.trainingItem, play, handleTrigger, handleQuestion);

    if (!play) {
      return;
    }
    for (Route route : eventPrompt.candidate.resolvedItems) {
      route.dispatch();
    }
    for (NamedTrainingEvent event : eventPrompt.candidate.unresolvedItems) {
      eventBus.post(event);
    }
  }

  /**
   * Explicitly dispatches a trigger for handling by any waiting interests.
   */
  public void dispatchTrigger(TrainingEvent trainingEvent, boolean handleTrigger, boolean handleQuestion) {
    eventBus.post(new DetectionState(trainingEvent, false));
    // No prompt plays here, so an attached question gets the "Question not played" response.
    applyTriggerResult(trainingEvent, false, handleTrigger, handleQuestion);
  }

  private void applyTriggerResult(TrainingEvent trainingEvent, boolean promptPlayed,
                                  boolean handleTrigger, boolean handleQuestion) {
    if (handleTrigger) {
      trainingEvent.notifyHandled();
    }
    Optional<Question> questionOpt = trainingEvent.getQuestion();
    // When handleQuestion is set, an attached question always gets a response: one code with
    // "Invalid" if a prompt played, another with "Question not played" if not.
    if (handleQuestion && questionOpt.isPresent()) {
      if (promptPlayed) { //a prompt was played
        questionOpt.get().handleResponse(4294967295L, "Invalid");
      } else { //no prompt was played
        questionOpt.get().handleResponse(4294967292L, "Question not played");
      }
    }
  }

  /**
   * Throws IllegalArgumentException when no ancestor is of triggerClass.
   */
  public static <E extends TrainingEvent> E requireTrigger(TrainingEvent trainingEvent, Class<E> triggerClass) {
    Optional<E> trigger = findTrigger(trainingEvent, triggerClass);
    if (!trigger.isPresent()) {
      throw new IllegalArgumentException("Trigger of class " + triggerClass + " not found.");
    }
    return trigger.get();
  }

  /**
   * Searches ancestors only; the given event is never matched, even if it is of triggerClass.
   * Returns absent at the top of the parent chain.
   */
  public static <E extends TrainingEvent> Optional<E> findTrigger(TrainingEvent trainingEvent, Class<E> triggerClass) {
    TrainingEvent lastEvent = trainingEvent;
    while (true) {
      Optional<TrainingEvent> eventOpt = lastEvent.getParent();
      if (!eventOpt.isPresent()) {
        return Optional.absent();
      }
      TrainingEvent nextEvent = eventOpt.get();
      if (triggerClass.isInstance(nextEvent)) {
        // The unchecked cast holds because isInstance just passed.
        return Optional.of((E) nextEvent);
      }
      lastEvent = nextEvent;
    }
  }

  /**
   * Prefers the hardware name when present.
   */
  public static String eventNameOf(TrainingEvent trainingEvent) {
    return trainingEvent.getHardwareName().isPresent() ? trainingEvent.getHardwareName().get() : trainingEvent.getName();
  }

  private void trackPromptPlayed(EventPrompt eventPrompt, boolean played) {
    if (!played) {
      return;
    }
    Map<String, Object> params = eventParams(eventPrompt.trainingItem);
    // promptVariationId is recorded from the prompt's priority.
    params.put("promptVariationId", eventPrompt.priority);

    List<String> recipe = eventPrompt.candidate.recipe;
    params.put("promptRecipe", recipe);
    params.put("promptPlayed", true);
    Iterable<String> actions = Lists.transform(eventPrompt.candidate.resolvedItems, input -> input.getPath());
    params.put("actionTriggers", actions);

    analytics.trackEvent("Trainer Event", params);
  }

  /**
   * Returns a new mutable map so callers can add their own keys.
   */
  private Map<String, Object> eventParams(TrainingEvent trainingEvent) {
    Map<String, Object> params = new HashMap<>();
    params.put("eventName", eventNameOf(trainingEvent));
    return params;
  }
}
