/*
 * For each SpeechStateHolder posted on the bus, tries to build a prompt for the training event it
 * holds and queues that prompt on the DialogManager2. A generator registered under the event's
 * name gets the first try, and the PromptFactory is asked only when no generator is registered or
 * the generator returns absent. An event that yields no prompt goes to dispatchTrigger instead. In
 * every case a QuestionContext is posted at the end.
 */
package com.torlelia.android.vi.events;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.prompts.core.statistics.StatisticSource;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.music.events.QuestionContext;
import com.torlelia.android.vi.music.events.SpeechStateHolder;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.events.UxFeature;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.core.TrainingEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns validated events into prompts and queues them.
 */
public class UxEventHandler {

    /**
     * Keyed by event name, so registering a second generator under the same name replaces the
     * first.
     */
    private final Map<String, StatisticSource> promptGenerators = new HashMap<>();

    private final ViConfig repository;
    private final PromptFactory featureRegistry;
    private final DialogManager2 promptQueue;
    private final TrainingEventDispatcher promptSender;
    private final EventBus eventBus;

    public UxEventHandler(ViConfig repository, PromptFactory featureRegistry, DialogManager2 promptQueue, TrainingEventDispatcher promptSender, EventBus eventBus) {
        this.repository = repository;
        this.featureRegistry = featureRegistry;
        this.promptQueue = promptQueue;
        this.promptSender = promptSender;
        this.eventBus = eventBus;

        eventBus.register(this);
    }

    public void registerPromptGenerator(String eventName, StatisticSource generator){
        promptGenerators.put(eventName, generator);
    }

    @Subscribe
    public void onUxEventValidationEvent(SpeechStateHolder holder){

        TrainingEvent context = holder.context;
        AppLogger.debug("EVENT", context.getName() + " processing event");

        // The config may have no UxFeature for this name, in which case null is passed as is to
        // both prompt sources.
        UxFeature uxFeatureFromConfig = (UxFeature) repository.getUxFeatures().get(context.getName());
        Optional<EventPrompt> eventPrompt = findPrompt(context, uxFeatureFromConfig);
        if(!eventPrompt.isPresent()){
            eventPrompt = featureRegistry.createPrompt(context, uxFeatureFromConfig);
        }

        if(eventPrompt.isPresent()) {
            AppLogger.debug("EVENT", TrainingEventDispatcher.eventNameOf(context) + " queuing prompt for event");
            promptQueue.playPrompt(eventPrompt.get());
        }else{
            promptSender.dispatchTrigger(context, true, true);
        }

        // This is posted on both paths, so subscribers receive a null prompt when none could be
        // built.
        eventBus.post(new QuestionContext(context, eventPrompt.orNull()));
    }

    private Optional<EventPrompt> findPrompt(TrainingEvent context, UxFeature feature) {
        Optional<EventPrompt> eventPrompt;
        // Looks up the generator by the event's own name, the same key used to read the UxFeature
        // above.
        if(promptGenerators.containsKey(context.getName())){
            StatisticSource generator = promptGenerators.get(context.getName());
            eventPrompt = generator.fetchProgress(context, feature);
        }else{
            eventPrompt = Optional.absent();
        }
        return eventPrompt;
    }
}
