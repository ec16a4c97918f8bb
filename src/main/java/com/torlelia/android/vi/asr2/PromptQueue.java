/*
 * Schedules spoken workout prompts one at a time and also plays standalone sounds such as a beacon
 * and silence. enqueuePrompt rejects repeats, may clear queued prompts and may cut off the playing
 * prompt. playNextInQueue, which needs no prompt to be playing, starts the first queued prompt
 * that passes its time and state checks and records it in the Realm history. onPlaybackComplete
 * then clears currentPlayer or the sound map, and outcomes for finished, dropped or expired
 * prompts reach the dispatcher through handler posts rather than inline. Stage and call-state
 * events from the event bus clear the queue and gate which prompts may play.
 */
package com.torlelia.android.vi.asr2;

import android.content.Context;
import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.audio.AudioPlayer;
import com.torlelia.android.vi.audio.PromptPlayer;
import com.torlelia.android.vi.audio.SoundPlayer;
import com.torlelia.android.vi.audio.SoundPlayerFactory;
import com.torlelia.android.vi.audio.SoundPlayerFactory2;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.transfer.events.UxFeature;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.PromptHistories;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.sensors.SourceWrapper;
import com.torlelia.vi.training.events.core.CallStateTracker;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;

import io.realm.Realm;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class PromptQueue implements AudioPlayer.Listener {
  /**
   * Ordered and deduplicated by EventPrompt's own comparison, because a TreeSet uses compareTo
   * rather than equals; the contains() checks in enqueuePrompt and finishCurrentPrompt follow the
   * same rule.
   */
  private final Set<EventPrompt> queue = new TreeSet<>();
  /**
   * Sounds started by playSound, keyed by name; a second sound with the same name replaces the
   * earlier entry, and an entry leaves only when onPlaybackComplete reports that player.
   */
  private final Map<String, SoundPlayer> playingSounds = new HashMap<>();

  private final SoundPlayerFactory playerFactory;
  private final SoundPlayerFactory2 soundFactory;
  private final Handler handler;
  private final WorkoutController workoutSession;
  private final TrainingEventDispatcher promptDispatcher;
  private final EventBus eventBus;
  private final Provider<Realm> historyDatabaseProvider;

  PromptListener listener;
  /**
   * Non-null while a started prompt player has not yet reported completion; playNextInQueue
   * requires it to be null.
   */
  PromptPlayer currentPlayer;

  /**
   * Blocks non-soft sounds and prompts that don't allow the beacon; cleared by stopBeacon or when
   * the beacon player completes.
   */
  private boolean beaconPlaying;
  private boolean phoneCallActive;
  private final String beaconSoundName;
  private final String silenceSoundName;
  /**
   * Consumed by the next createPlayer call, which passes it to the factory and then resets it
   * whether or not the player started.
   */
  boolean suppressNextPrompt;

  public PromptQueue(
      Context appContext,
      SoundPlayerFactory playerFactory,
      SoundPlayerFactory2 soundFactory,
      WorkoutController workoutSession,
      TrainingEventDispatcher promptDispatcher,
      Handler handler,
      EventBus eventBus,
      Provider<Realm> historyDatabaseProvider
  ) {
    this.playerFactory = playerFactory;
    this.soundFactory = soundFactory;
    this.workoutSession = workoutSession;
    this.promptDispatcher = promptDispatcher;
    this.handler = handler;
    this.eventBus = eventBus;
    this.historyDatabaseProvider = historyDatabaseProvider;

    // Registration makes the @Subscribe methods receive stage and call-state events; it happens
    // before the sound names below are assigned.
    eventBus.register(this);
    beaconSoundName = appContext.getString(R.string.beacon);
    silenceSoundName = appContext.getString(R.string.silence2);
  }

  public void setListener(PromptListener listener) {
    this.listener = listener;
  }

  @Subscribe
  public void onStageChange(WorkoutStage stage) {
    // Stages not listed leave everything untouched; COOLDOWN lets the playing prompt finish, while
    // PRE_TRAINING and the end stages stop it. For the end stages stopAll clears a second time,
    // which does nothing on the now empty queue, and no path here stops sounds from playSound.
    switch(stage) {
      case PRE_TRAINING:
        clearQueue();
        stopCurrentIfPlaying();
        break;
      case COOLDOWN:
        clearQueue();
        break;
      case COMPLETED:
      case DISCARDED:
        clearQueue();
        stopAll();
        break;
    }
  }

  @Subscribe
  public void onPhoneStatusEvent(CallStateTracker event) {
    // Only records the flag; it takes effect the next time playNextInQueue checks
    // isAllowDuringCall, so a prompt already playing is not interrupted.
    phoneCallActive = event.getState().isActive();
    AppLogger.debug("OUTPUT", "Phone call active: " + phoneCallActive);
  }

  public void enqueuePrompt(EventPrompt prompt) {
    // A repeat is rejected whether it matches a queued prompt or has the same key as the one
    // playing, so ImmutableList event never replays while it is still being heard.
    if (queue.contains(prompt) || isAlreadyQueued(prompt)) {
      AppLogger.debug("OUTPUT", "Event " + prompt.key + " already queued. Skipping.");
      return;
    }

    // The clear is applied before the new prompt is added, so an incoming prompt is never removed
    // by its own clear type; each removed prompt gets a posted trigger dispatch.
    UxFeature.Attributes promptAttributes = prompt.feature.getAttributes();
    Preconditions.checkNotNull(promptAttributes);
    if (promptAttributes.getClearQueueType() == UxFeature.UxClearQueueType.UxClearQueueTypeAll) {
      AppLogger.debug("OUTPUT", "Clearing all queues for event: " + prompt.key);
      clearQueue();
    } else if (promptAttributes.getClearQueueType() == UxFeature.UxClearQueueType.UxClearQueueTypeFlag) {
      AppLogger.debug("OUTPUT", "Clearing un-kept prompts from all queues for event: " + prompt.key);
      clearUnkeptPrompts();
    }

    final EventPrompt currentPrompt;
    final UxFeature.Attributes currentPromptAttributes;
    if (currentPlayer != null) {
      currentPrompt = currentPlayer.getPrompt();
      currentPromptAttributes = currentPrompt.feature.getAttributes();
      Preconditions.checkNotNull(currentPromptAttributes);
    } else {
      currentPrompt = null;
      currentPromptAttributes = null;
    }

    UxFeature.UxPriority promptPriority = promptAttributes.getEventHierarchy();
    // All four conditions must hold. Stopping the player does not clear currentPlayer; that only
    // happens later in finishCurrentPrompt.
    if (promptAttributes.isBreakthrough()
        && promptPriority == UxFeature.UxPriority.UxPriorityHigh
        && currentPrompt != null
        && currentPromptAttributes.isCanBeDistrupted()) {
      // a breakthrough event has happened, and the current prompt can be disrupted. stop it.
      currentPrompt.markConsumed();
      currentPlayer.stop();
      AppLogger.debug("OUTPUT","Prompt: " + prompt.key + "is a Breakthrough event. Prompt: " + currentPrompt.key + " is being cutoff.");
      if (currentPromptAttributes.isAlwaysGoOut()) {
        // if the prompt needs to force itself out, re-queue it.
        queue.add(currentPrompt);
        AppLogger.debug("OUTPUT","Prompt: " + currentPrompt.trainingItem.getName() + " was being cutoff and is being added back to the queue");
      }
    }


    // Enqueueing never starts playback; a queued prompt only plays through playNextInQueue.
    queue.add(prompt);
  }

  private boolean isAlreadyQueued(EventPrompt queuedPrompt) {
    if (currentPlayer == null) {
      // nothing can be playing anyway.
      return false;
    }

    // if the current prompt has the same key as the new one, don't queue it.
    return Objects.equals(currentPlayer.getPrompt().key, queuedPrompt.key);
  }

  /**
   * Starts the first eligible prompt in queue order and returns true. Prompts that fail a gate
   * stay queued for a later call, expired ones are removed, and a prompt that fails to start or is
   * trigger-only is removed and the walk continues. Returns false when nothing started, including
   * for an empty queue.
   */
  boolean playNextInQueue() {
    Preconditions.checkState(currentPlayer == null);

    Iterator<EventPrompt> queueIterator = queue.iterator();
    while(queueIterator.hasNext()) {
      EventPrompt nextPrompt = queueIterator.next();
      UxFeature.Attributes nextPromptAttributes = nextPrompt.feature.getAttributes();
      Preconditions.checkNotNull(nextPromptAttributes);

      // With no active session this wall-clock time is used and none of the expiry or state checks
      // apply.
      long currentSessionTime = System.currentTimeMillis();
      if (workoutSession.isSessionActive()) {

        WorkoutState workoutState = workoutSession.getState();
        // During a session the reference time is the end of the tracker's active interval, not
        // wall-clock time.
        currentSessionTime = workoutSession.getTracker().getActiveInterval().getEndMillis();

        // check for and remove any events older than the max time from event trigger.
        int maxTimeFromEventTrigger = nextPromptAttributes.getMaxTimeFromEventTrigger();
        // Compared in whole seconds, with zero or less meaning no expiry. Example: limit 5,
        // timestamp 10,900 ms and reference 16,100 ms give 16 - 10 = 6 > 5, so the prompt drops
        // although only 5.2 s passed.
        if (maxTimeFromEventTrigger > 0
            && (currentSessionTime / 1000 - nextPrompt.timestamp / 1000) > maxTimeFromEventTrigger) {
          AppLogger.debug("OUTPUT", "Dropping prompt for event " + nextPrompt.key + " because the max time from event trigger has elapsed.");
          queueIterator.remove();
          // Removing through the iterator keeps the walk valid; the trigger dispatch is posted so
          // it runs after this walk rather than inside it.
          handler.post(() -> dropExpiredPrompt(nextPrompt));
          continue;
        }

        // skip prompts that aren't allowed in the current state.
        if (workoutState.getStage().isBefore(WorkoutStage.COOLDOWN)
            && !nextPromptAttributes.isAllowDuringPause() && workoutState.getPauseState().isPaused()) {
          continue;
        }

        if (!nextPromptAttributes.isAllowDuringCall() && phoneCallActive) {
          continue;
        }

        if (!nextPromptAttributes.isAllowDuringBeacon() && beaconPlaying) {
          continue;
        }

        if (!nextPromptAttributes.isAllowDuringStepRateCoaching() && workoutState.isStepRateCoaching()) {
          continue;
        }
      }

      // Removed before starting so a prompt that fails or completes at once does not stay queued.
      queueIterator.remove();
      if (startPrompt(nextPrompt, currentSessionTime)) {
        return true;
      }
    }

    return false;
  }

  private void dropExpiredPrompt(final EventPrompt prompt) {
    promptDispatcher.dispatchTrigger(prompt.trainingItem, true, false);
  }

  private boolean startPrompt(EventPrompt prompt, long currentSessionTime) {
    final String log = "Prompt " + prompt.key + " (" + prompt.priority + "): ";

    // trigger only events with no audio files are completed immediately after initialization.
    boolean triggerOnly = !prompt.hasRecipe() && (prompt.hasUnresolvedItems() || prompt.hasResolvedItems());

    if (!triggerOnly) {
      currentPlayer = createPlayer(prompt);
    }

    // For trigger-only prompts currentPlayer is left untouched, and since playNextInQueue required
    // it to be null, promptStarted is false.
    final boolean promptStarted = currentPlayer != null;

    if (promptStarted) {
      AppLogger.debug("OUTPUT", log + "now playing");
      eventBus.post(new SourceWrapper(prompt.trainingItem));
    } else {
      if (triggerOnly) {
        AppLogger.debug("OUTPUT", log + "no audio files; completing event and executing triggers");
      } else {
        AppLogger.error("OUTPUT", log + "failed to initialize");
      }

      // Trigger-only prompts are reported as successful and failed starts as unsuccessful, both on
      // the handler.
      handler.post(() -> dispatchPromptEnd(prompt, triggerOnly));
    }

    // A failed start is not recorded; a started or trigger-only prompt is recorded now, before its
    // playback ends.
    if (promptStarted || triggerOnly) {
      // record the playback of the prompt immediately.
      recordPromptPlayed(prompt, currentSessionTime);
    }

    return promptStarted;
  }

  private void dispatchPromptEnd(EventPrompt prompt, boolean success) {
    promptDispatcher.dispatchPrompt(prompt, success, true, false);
  }

  private PromptPlayer createPlayer(EventPrompt prompt) {
    // The player is discarded when start() returns false.
    PromptPlayer player = playerFactory.create(prompt, suppressNextPrompt);
    if (!player.start()) {
      player = null;
    }

    suppressNextPrompt = false;
    return player;
  }

  private void recordPromptPlayed(EventPrompt prompt, long currentSessionTime) {
    // Two separate writes: one under the prompt key, and one under the item name when the key is
    // the item's hardware name.
    recordHistory(prompt, prompt.key, currentSessionTime);
    if (prompt.trainingItem.getHardwareName().isPresent()) {
      recordHistory(prompt, prompt.trainingItem.getName(), currentSessionTime);
    }
  }

  private void recordHistory(EventPrompt prompt, String key, long currentSessionTime) {
    // Each call takes a Realm from the provider and closes it when the transaction returns, so the
    // two writes for one prompt are separate transactions.
    try(Realm database = historyDatabaseProvider.get()) {
      database.executeTransaction(realm -> recordHistoryEntries(prompt, currentSessionTime, key, realm));
    }
  }

  private void recordHistoryEntries(EventPrompt prompt, long currentSessionTime, String key, Realm realm) {
    // With variables present the key argument is unused: each variable name becomes its own
    // history entry with the variable's value as priority. Example: variables {a:2, b:3} write
    // entries a and b and skip the key.
    if (!prompt.getVariables().isEmpty()) {
      for(Map.Entry<String, Integer> entry : prompt.getVariables().entrySet()) {
        updateHistory(realm, entry.getKey(), entry.getValue(), currentSessionTime);
      }
    } else {
      updateHistory(realm, key, prompt.priority, currentSessionTime);
    }
  }

  private void updateHistory(Realm realm, String key, int priority, long currentSessionTime) {
    // get or create the history instance
    PromptHistory history = PromptHistories.getOrCreatePromptHistory(workoutSession.isSessionActive(), realm, key);

    // Outside a session, the variation instance gets ImmutableList empty workout id.
    String workoutId = workoutSession.isSessionActive()
        ? workoutSession.getWorkout().getWorkoutId()
        : "";

    // Both counters grow by one per recorded play; the last-occurrence date uses the session
    // reference time, while the variation instance uses the current wall-clock date.
    history.setOccurrences(history.getOccurrences() + 1);
    history.setOccurrencesThisWorkout(history.getOccurrencesThisWorkout() + 1);
    history.setLastOccurrenceDate(new Date(currentSessionTime));
    history.addOrUpdateVariationInstance(priority, new Date(), workoutId, 1);
  }

  public void clearQueue() {
    // Copied first so the queue is already empty before any drop is posted; each drop's trigger
    // reports success only for prompts that aren't mandatory.
    List<EventPrompt> allPrompts = ImmutableList.copyOf(queue);
    queue.clear();
    for (EventPrompt prompt : allPrompts) {
      AppLogger.debug("OUTPUT", "Dropped prompt from queue, for event " + prompt.key);
      handler.post(() -> dispatchDropped(prompt));
    }
  }

  private void dispatchDropped(EventPrompt prompt) {
    promptDispatcher.dispatchTrigger(prompt.trainingItem, !prompt.isMandatory(), false);
  }

  /**
   * Removes only prompts whose attributes don't ask to be kept, collecting them so the posts
   * happen after the walk.
   */
  private void clearUnkeptPrompts() {
    List<EventPrompt> droppedPrompts = new ArrayList<>();
    Iterator<EventPrompt> queueIterator = queue.iterator();
    while(queueIterator.hasNext()) {
      EventPrompt prompt = queueIterator.next();
      UxFeature.Attributes promptAttributes = prompt.feature.getAttributes();
      Preconditions.checkNotNull(promptAttributes);
      if (!promptAttributes.isShouldKeepOnQueue()) {
        droppedPrompts.add(prompt);
        queueIterator.remove();
      }
    }

    for (EventPrompt prompt : droppedPrompts) {
      AppLogger.debug("OUTPUT", "Dropped prompt from queue, for event " + prompt.key);
      handler.post(() -> dispatchDroppedOnFlush(prompt));
    }
  }

  private void dispatchDroppedOnFlush(EventPrompt prompt) {
    promptDispatcher.dispatchTrigger(prompt.trainingItem, !prompt.isMandatory(), false);
  }

  /**
   * Unlike stopCurrentIfPlaying this throws when nothing plays; neither one clears currentPlayer
   * itself.
   */
  public void stopPrompt() {
    if (currentPlayer == null) {
      throw new IllegalStateException("No prompt is playing; can't stop.");
    }

    AppLogger.debug("OUTPUT", "Stopping prompt for event " + currentPlayer.getPrompt().key);
    currentPlayer.stop();
  }

  public void stopCurrentIfPlaying() {
    if (currentPlayer != null) {
      currentPlayer.stop();
    }
  }

  public boolean isPromptPlaying() {
    return currentPlayer != null;
  }

  @Override
  public void onPlaybackComplete(AudioPlayer player, boolean success) {
    // Any player other than a PromptPlayer is cast to SoundPlayer, so another kind of player would
    // fail the cast.
    if (player instanceof PromptPlayer) {
      finishCurrentPrompt(success);
    } else {
      SoundPlayer soundPlayer = (SoundPlayer) player;
      if (Objects.equals(soundPlayer.getPath(), beaconSoundName)) {
        beaconPlaying = false;
      }

      playingSounds.remove(soundPlayer.getPath());
    }
  }

  private void finishCurrentPrompt(boolean success) {
    Preconditions.checkNotNull(currentPlayer);
    final EventPrompt finishedPrompt = currentPlayer.getPrompt();
    // Cleared before the listener runs, so the listener can call playNextInQueue, whose
    // precondition needs no current player.
    currentPlayer = null;

    if (!queue.contains(finishedPrompt)) {
      handler.post(() -> notifyPromptFinished(finishedPrompt, success));
    }

    if (listener != null) {
      listener.onPromptEnded(finishedPrompt);
    }
  }

  private void notifyPromptFinished(EventPrompt finishedPrompt, boolean success) {
    promptDispatcher.dispatchPrompt(finishedPrompt, success, true, false);
    AppLogger.debug("OUTPUT", "Finished playing prompt for event " + finishedPrompt.key);
  }

  public void suppressNextPrompt() {
    suppressNextPrompt = true;
  }

  public void playBeacon(float volume) {
    // Played as a soft sound, so ImmutableList earlier beacon does not block it. The flag is set only if
    // playback actually prepared.
    if (playSound(beaconSoundName, false, false, true, volume)) {
      beaconPlaying = true;
    }
  }

  public void playSilence() {
    // Played soft at volume 0.1, so a playing beacon doesn't block it, though an exclusive sound
    // still does.
    playSound(silenceSoundName, false, false, true,.1f);
  }

  public void stopBeacon() {
    beaconPlaying = false;
    stopSound(beaconSoundName);
  }

  /**
   * Returns whether the sound was prepared and registered. Without forcePlay it refuses while any
   * registered sound reports isAutoPlay or, for a non-soft sound, while the beacon plays; with
   * forcePlay both checks are skipped and every registered sound is stopped once the new one
   * prepares.
   */
  public boolean playSound(String name, boolean loopToEnd, boolean forcePlay, boolean isSoftSound, float volume) {
    if (!forcePlay) {
      // don't play when any sound is playing already exclusively.
      for(Map.Entry<String, SoundPlayer> playingSound : playingSounds.entrySet()) {
        if (playingSound.getValue().isAutoPlay()) {
          AppLogger.debug("OUTPUT", "Not playing " + name + " because exclusive sound " + playingSound.getKey() + " is already playing.");
          return false;
        }
      }

      if (!isSoftSound && beaconPlaying) {
        AppLogger.debug("OUTPUT", "Not playing " + name + " because beacon sound is  playing.");
        return false;
      }
    }

    // start the new sound.
    SoundPlayer player = soundFactory.create(name, loopToEnd, forcePlay, volume);
    if (!player.prepare()){
      return false;
    }

    // if the new sound is exclusive, stop all other sounds.
    if (forcePlay) {
      // Runs before the new player enters the map, so the new sound is not stopped with the
      // others; stopped players stay mapped until their completion callback.
      stopExclusiveSounds();
    }

    playingSounds.put(name, player);
    return true;
  }

  public void stopSound(String name) {
    // Only the map is checked, so a player that was stopped but has not yet reported completion is
    // stopped again.
    if (!playingSounds.containsKey(name)) {
      AppLogger.debug("OUTPUT", "Not currently playing " + name + "; nothing to stop.");
      return;
    }

    playingSounds.get(name).stop();
  }

  public void stopAll() {
    clearQueue();
    stopCurrentIfPlaying();
  }

  private void stopExclusiveSounds() {
    for (SoundPlayer sound : playingSounds.values()) {
      sound.stop();
    }
  }

  /**
   * Called after currentPlayer is cleared; the dispatcher's finished notification is posted and
   * may run later than this callback.
   */
  public interface PromptListener {
    void onPromptEnded(EventPrompt finishedPrompt);
  }
}
