/*
 * Routes training events from the bus through configured conditions and validators and reposts the
 * ones that pass. Wrapped events always reach publishEvent, while bare events reach it only when
 * no workout session is active. publishEvent looks up the EventCondition for the event's type and
 * name, skips the checks for simple events, and otherwise runs every registered validator against
 * an EventContext. That context combines the condition's attributes, the current user and the
 * prompt history, read through a Realm opened for each check. Events that pass are posted as a
 * SpeechStateHolder around a LabelledTrainingEvent. Events that fail go to dispatchTrigger
 * instead, with different flags for a missing condition and for a failed check.
 */
package com.torlelia.android.vi.events;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.music.events.SpeechStateHolder;
import com.torlelia.android.vi.event.validation.EventContext;
import com.torlelia.android.vi.event.validation.EventValidator.ValidatorRegistry;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.PromptHistories;
import com.torlelia.android.vi.util.RealmHelper;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.core.LabelledTrainingEvent;
import com.torlelia.vi.training.events.core.SimpleTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEventWrapper;
import com.torlelia.vi.training.models.WorkoutStage;

import io.realm.Realm;

import javax.inject.Provider;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Validates training events against their event conditions and the registered
 * validators, and posts the validated ones on the event bus.
 */
public class EventValidator implements ValidatorRegistry {

    /**
     * The LinkedHashSet keeps validators in registration order, which is the order isValid runs
     * them in. Registering an equal validator a second time has no effect.
     */
    private final Set<com.torlelia.android.vi.event.validation.EventValidator> listeners = new LinkedHashSet<>();

    private final ViConfig repository;
    private final EventBus eventBus;
    private final WorkoutController trainingState;
    private final TrainingEventDispatcher promptSender;
    private final Provider<Realm> realmProvider;

    public EventValidator(ViConfig repository, EventBus eventBus, WorkoutController trainingState, TrainingEventDispatcher promptSender, Provider<Realm> realmProvider) {
        this.repository = repository;
        this.eventBus = eventBus;
        this.trainingState = trainingState;
        this.promptSender = promptSender;
        this.realmProvider = realmProvider;

        // The instance is subscribed before any validator can call register(). While no validator
        // is registered, isValid accepts every event, because the loop has nothing that can reject
        // it.
        eventBus.register(this);
    }

    /**
     * Removes the temporary prompt histories when entering the warmup stage.
     */
    @Subscribe
    public void onStageChange(WorkoutStage newStage) {
        if (newStage == WorkoutStage.PENDING_WARMUP){
            validateOnStage();
        }
    }

    @Subscribe
    public void onValidatedTrainingEvent(TrainingEventWrapper wrapper){
        publishEvent(wrapper.getEvent());
    }

    @Subscribe
    public void onEventBusTrainingEvent(TrainingEvent event){
        // During a session, bare events are ignored here, so only events wrapped in a
        // TrainingEventWrapper are checked and published.
        if(!trainingState.isSessionActive()){
            // outside of a workout the events coming straight from the bus are published
            publishEvent(event);
        }
    }

    private void publishEvent(TrainingEvent event){
        AppLogger.debug("EVENT", event.getName()+" triggered");

        Optional<EventCondition> maybeCondition = findEventCondition(event);
        if(!maybeCondition.isPresent()){
            AppLogger.error("EVENT", event.getName()+" dropped. REASON: No event condition found for event");
            // An event with no condition is reported with flags (true, true), while an event that
            // fails validation is reported with (true, false).
            promptSender.dispatchTrigger(event, true, true);
            return;
        }
        EventCondition condition = maybeCondition.get();

        // simple events, or events wrapping one, skip the validators.
        Optional<TrainingEvent> parentOpt = event.getParent();
        // Only the direct parent is examined, so a simple event two levels up does not let its
        // descendant skip the validators.
        if(event instanceof SimpleTrainingEvent ||
                (parentOpt.isPresent() && parentOpt.get() instanceof SimpleTrainingEvent)){
            publishValidatedEvent(event, condition);
            return;
        }

        // not a simple event? OK, handle event validations for it.
        if(isValid(condition)) {
            publishValidatedEvent(event, condition);
        }else{
            promptSender.dispatchTrigger(event, true, false);
        }
    }

    private boolean isValid(EventCondition condition) {
        // try-with-resources closes the Realm on every exit, including the early return for a
        // missing user and any exception thrown below.
        try(final Realm realm = realmProvider.get()){
            boolean valid = true;
            final Optional<User> userOpt = CurrentUserHelper.findCurrentUser(realm);

            if (!userOpt.isPresent()){
                AppLogger.debug("EVENT", "Skipping validation for pre-user event: " + condition.getTrainerEventName());
                // allow pre-user events to pass
                return true;
            }

            final User user = userOpt.get();
            // A condition without a name or without attributes throws NullPointerException here.
            // Nothing in this class catches it, so it leaves the subscriber method.
            final String eventName = Preconditions.checkNotNull(condition.getTrainerEventName());
            final EventCondition.Attributes attributes = Preconditions.checkNotNull(condition.getAttributes());

            // The history is fetched or created inside a transaction, and fetchPromptHistory reads
            // the session flag at the moment of this check, not at the time the event was created.
            final PromptHistory promptHistory = loadPromptHistory(eventName, realm);

            final EventContext context = new EventContext(attributes, user, promptHistory);

            for (com.torlelia.android.vi.event.validation.EventValidator listener : listeners) {
                // The loop stops at the first false result, so later validators are not called.
                // For example, with three validators where the second rejects the event, the third
                // never runs.
                valid &= listener.validate(context);
                if(!valid)
                    break;
            }
            return valid;
        }
    }

    private void validateOnStage() {
        try(final Realm realm = realmProvider.get()){
            // The deletion runs inside a transaction on a Realm opened just for this step and
            // closed right after it.
            realm.executeTransaction(EventValidator::removeTemporaryPrompts);
        }
    }

    private static void removeTemporaryPrompts(Realm realm ) {
            realm.where(PromptHistory.class).equalTo("temporary", Boolean.valueOf(true)).findAll().deleteAllFromRealm();
    }

    @SuppressWarnings("unchecked")
    private Optional<EventCondition> findEventCondition(TrainingEvent event) {

        // The unchecked raw cast lets the keys be used as Class objects for isInstance.
        Map<Class, Map<String, EventCondition>> constants = (Map) repository.getEventConditionsByTrigger();

        Map<String, EventCondition> conditionMaps = null;
        // The first key class the event is an instance of wins. If an event matches several key
        // classes, the map's iteration order decides which condition map is used.
        for(Map.Entry<Class, Map<String, EventCondition>> entry: constants.entrySet()){
            if(entry.getKey().isInstance(event)){
                conditionMaps = entry.getValue();
                break;
            }
        }

        if(conditionMaps == null){
            AppLogger.error("EVENT", event.getClass()+" dropped. REASON: didn't find event condition map for this training event type");
            return Optional.absent();
        }

        // A matching type with no entry for the event's name gives absent, and publishEvent treats
        // that the same as a missing condition.
        EventCondition eventCondition = conditionMaps.get(event.getName());
        return Optional.fromNullable(eventCondition);
    }

    private PromptHistory loadPromptHistory(final String eventName, Realm realm) {
        return RealmHelper.runInTransaction(realm, () -> fetchPromptHistory(realm, eventName));
    }

    private PromptHistory fetchPromptHistory(Realm realm, String eventName) throws Exception {
        return PromptHistories.getOrCreatePromptHistory(trainingState.isSessionActive(), realm, eventName);
    }

    /**
     * The label comes from the condition's trainer event name and not from the incoming event's
     * name, and the original event is passed in with it.
     */
    private void publishValidatedEvent(TrainingEvent event, EventCondition condition){
        final String eventName = Preconditions.checkNotNull(condition.getTrainerEventName());
        LabelledTrainingEvent validatedEvent = new LabelledTrainingEvent(eventName, event);
        eventBus.post(new SpeechStateHolder(validatedEvent));

        AppLogger.debug("EVENT", event.getName()+" validated and transformed into "+validatedEvent.getName());
    }

    @Override
    public void register(com.torlelia.android.vi.event.validation.EventValidator validator) {
        // Validators that register later are appended, so they run after all earlier ones.
        listeners.add(validator);
    }
}
