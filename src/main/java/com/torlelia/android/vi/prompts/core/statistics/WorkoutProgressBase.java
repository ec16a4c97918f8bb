package com.torlelia.android.vi.prompts.core.statistics;

import com.google.common.base.Optional;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.core.PromptCandidate;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.transfer.events.UxFeature;
import com.torlelia.vi.training.events.core.LabelledTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;

import io.realm.Realm;

import java.util.List;

/**
 * Base for statistic prompt sources. Subclasses gather the template variables, and this class
 * looks up per-statistic prompts through the prompt factory.
 */
public abstract class WorkoutProgressBase {

    /**
     * Tag passed to AppLogger when a candidate's recipe variables are skipped.
     */
    private static final String TAG = "com.torlelia.android.vi.i.c.a.a";

    /** Realm instance provider */
    protected final javax.inject.Provider<Realm> realmProvider;
    /** Interface to the prompts data */
    protected final PromptFactory statisticRepository;
    /** Key for current progress statistic */
    protected String statisticKey;

    /**
     * Base constructor
     * @param realmProvider provides Realm instance
     * @param statisticRepository creates the prompts
     */
    protected WorkoutProgressBase(javax.inject.Provider<Realm> realmProvider,
        PromptFactory statisticRepository) {
        this.realmProvider = realmProvider;
        this.statisticRepository = statisticRepository;
    }

    /** Collects the template variables for the event */
    protected abstract List<String> loadVariables(TrainingEvent event, UxFeature feature);

    /**
     * Adds the statistic's recipe variables when they are valid, otherwise logs and skips them
     * @param statistic workout progress event statistic
     * @param variables log of variables used during sequence generation
     */
    protected void addSpecialVariables(EventPrompt statistic, List<String> variables) {
        // Only a valid candidate contributes its recipe. An invalid one adds nothing, so the list
        // can end up shorter than the number of statistics fetched.
        PromptCandidate progress = statistic.candidate;
        if (progress.valid) {
            variables.addAll(progress.recipe);
        } else {
            AppLogger.debug(TAG, "Special variables invalid for " + statistic.key + "; skipping");
        }
    }

    /**
     * Retrieve the Optional statistic payload
     * @param eventName name of the training event
     * @param key statistic name
     * @return statistic data as created by the prompt factory
     */
    protected Optional<EventPrompt> fetchStatistic(String eventName, String key, UxFeature ftr) {
        // The statistic key goes in as the label of a new event that keeps the original event
        // name. The factory's result is returned unchanged.
        LabelledTrainingEvent event = new LabelledTrainingEvent(eventName, key);
        return statisticRepository.createPrompt(event, ftr);
    }

}
