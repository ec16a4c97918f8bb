/*
 * Turns a training event and its UX feature into at most one EventPrompt by choosing among the
 * configured prompt variations. createPrompt opens a Realm, records the event's prompt history in
 * a transaction, narrows the variations by question dependency, drops nulls and runs every
 * registered rule. It then hands the survivors to selectVariation, which pairs each one with its
 * history, sorts them with VariationHistoryComparator and expands each recipe through
 * buildCandidate until one passes the audio validator. Rules and special variables must be
 * registered before createPrompt runs, since both maps are read during selection.
 */
package com.torlelia.android.vi.core;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.torlelia.android.vi.factories.ActionTriggerRegistry;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.log.LogAdapter;
import com.torlelia.android.vi.models.data.access.PromptHistory;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.VariationHistory;
import com.torlelia.android.vi.models.data.transfer.events.EventCondition;
import com.torlelia.android.vi.models.data.transfer.events.UxFeature;
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation;
import com.torlelia.android.vi.core.EventPrompt.EventPromptBuilder;
import com.torlelia.android.vi.injection.factories.PromptVariationRule;
import com.torlelia.android.vi.injection.factories.ValidationContext;
import com.torlelia.android.vi.metrics.Metric;
import com.torlelia.android.vi.prompts.PromptAudioValidator;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.NumberWords;
import com.torlelia.android.vi.util.PromptHistories;
import com.torlelia.android.vi.util.RealmHelper;
import com.torlelia.android.vi.util.Require;
import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.hardware.ContentUnitEvent;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.events.core.question.QuestionEvent;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.triggers.RouteHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PromptFactory
{
    private static final String TAG = "PromptFactory";

    private final ViConfig                            promptRepository;
    private final WorkoutController                   trainingSession;

    private final ActionTriggerRegistry               eventConditions;
    private final javax.inject.Provider<Realm>            realm;

    /**
     * Keyed by Metric.getKey(), so registering a second metric with the same key replaces the
     * first.
     */
    private final Map<String, Metric>                 specialVariables = new HashMap<>();
    /**
     * Keyed by the rule's toString(), so of two rules whose strings match, only the last one
     * registered is kept.
     */
    private final Map<String, PromptVariationRule>    variationRules   = new HashMap<>();

    private final PromptAudioValidator                        settings;
    private final LogAdapter logger;

    public PromptFactory(ViConfig promptRepository, WorkoutController trainingSession, ActionTriggerRegistry eventConditions, javax.inject.Provider<Realm> realm, PromptAudioValidator settings, LogAdapter logger)
    {
        this.promptRepository = promptRepository;
        this.trainingSession = trainingSession;
        this.eventConditions = eventConditions;
        this.realm = realm;
        this.settings = settings;
        this.logger = logger;
    }

    /**
     * Registers a handler for a special variable used in prompt recipes, keyed by its name.
     */
    public void registerSpecialVariable(Metric metric)
    {
        specialVariables.put(metric.getKey(), metric);
    }

    public void registerVariationRule(PromptVariationRule rule)
    {
        variationRules.put(rule.toString(), rule);
    }

    public Optional<EventPrompt> createPrompt(TrainingEvent trainingItem, UxFeature feature)
    {
        String eventName = TrainingEventDispatcher.eventNameOf(trainingItem);
        boolean sessionActive = trainingSession.isSessionActive();
        // Outside a session the timestamp is 0, which makes the prompt sort before session prompts
        // when all other keys are equal.
        long timestamp = sessionActive ? trainingSession.getTracker().getActiveInterval().getEndMillis() : 0;
        // The condition is looked up by the event's name. If none is registered, build() throws
        // once a variation is selected.
        EventCondition condition = (EventCondition) promptRepository.getEventConditions().get(trainingItem.getName());
        EventPromptBuilder builder = new EventPromptBuilder().withKey(eventName).withTrainingItem(trainingItem).withCondition(condition).withFeature(feature).withTimestamp(timestamp);
        // The Realm stays open until selection finishes, because selectVariation runs inside this
        // block. try-with-resources closes it on every return path.
        try(Realm realm = this.realm.get()) {
            // Gets or creates the history for this event name in one transaction and tags it with
            // the current workout id, or with an empty string outside a session.
            PromptHistory promptHx = RealmHelper.runInTransaction(realm, () -> {
                PromptHistory history = PromptHistories.getOrCreatePromptHistory(sessionActive, realm, eventName);
                history.setCurrentWorkoutId(sessionActive ? trainingSession.getWorkout().getWorkoutId() : "");
                return history;
            });
            
            Optional<User> user = CurrentUserHelper.findCurrentUser(realm);
            final ValidationContext ctx = new ValidationContext(promptHx, user.orNull());
            // Start with all possible variations
            List<PromptVariation> variations = promptRepository.getPromptVariations(trainingItem);
            AppLogger.debug(TAG, "Selecting prompt variation for " + eventName);
            // An empty list is only logged; filtering then leaves nothing and the method returns
            // absent.
            if (variations.isEmpty())
            {
                AppLogger.error(TAG, "No prompt variations found for " + eventName);
            }
            List<PromptVariation> candidates = variations;
            
            // Dependent prompts
            candidates = filterDependentVariations(trainingItem, realm, candidates);
            
            // Nulls are removed here so that no rule is handed a null variation.
            candidates = Lists.newArrayList(Iterables.filter(candidates, Predicates.notNull()));
    
            // Remove variations that fail any registered rule
            candidates = Lists.newArrayList(Iterables.filter(candidates, Predicates.and(Iterables.transform(variationRules.values(), rule -> variationFilter(ctx, rule)))));
    
            if (!candidates.isEmpty())
            {
                return selectVariation(trainingItem, eventName, sessionActive, builder, promptHx, candidates);
            }
            else
            {
                AppLogger.debug(TAG, "0 prompt variations left to select from");
            }
        }
        return Optional.absent();
    }

    private Predicate<PromptVariation> variationFilter(ValidationContext ctx, PromptVariationRule rule)
    {
        return variation -> matchesRule(rule, ctx, variation);
    }
    
    private boolean matchesRule(PromptVariationRule rule, ValidationContext validationContext, PromptVariation v) {
        return isVariationValid(rule, v, validationContext);
    }
    
    @SuppressWarnings("boxing")
    private List<PromptVariation> filterDependentVariations(TrainingEvent trainingItem, Realm realm, List<PromptVariation> candidates)
    {
        List<PromptVariation> dependentCandidates = candidates;
        // Only events that carry a QuestionEvent trigger are narrowed; any other event gets the
        // list back unchanged.
        if (TrainingEventDispatcher.findTrigger(trainingItem, QuestionEvent.class).isPresent())
        {
            dependentCandidates = new ArrayList<>();
            // Keeps the variations whose dependent-on ids include the id of the latest variation
            // history. For example, with latest id 7, a variation listing 3 and 7 stays and one
            // listing only 3 is dropped.
            int promptId = PromptHistories.getLatestVariationHistory(realm).getId();
            for (PromptVariation variation : candidates)
            {
                if (!variation.getDependentOn().isEmpty())
                {   
                    for(int dependentId : variation.getDependentOn()) {
                        if(dependentId == promptId)
                            dependentCandidates.add(variation);
                    }
                }
            }
            // If no variation depends on the latest one, the full list is used rather than an
            // empty one.
            if (dependentCandidates.isEmpty())
            {
                dependentCandidates = candidates;
            }
        }

        return dependentCandidates;
    }

    private boolean isVariationValid(PromptVariationRule rule, PromptVariation variation, ValidationContext validationContext)
    {
        Require.requireNonNull(rule);
        Require.requireNonNull(variation);
        PromptVariationRule.ValidationResult result = rule.validate(variation, validationContext);
        // Any non-null error rejects the variation and is logged with its prompt id.
        if(result.getError() != null) {
            AppLogger.info(TAG, "Variation " + variation.getPromptId() + " is invalid: " + result.getError());
            return false;
        }
        return true;
    }

    private Optional<EventPrompt> selectVariation(TrainingEvent trainingItem, 
                                           String eventName, 
                                           boolean sessionActive, 
                                           EventPromptBuilder builder, 
                                           PromptHistory promptHx, 
                                           List<PromptVariation> candidates)
    {
        // Respect PromptHistory
        Map<VariationHistory, PromptVariation> variationHx = mapVariationsToHistory(sessionActive, promptHx, candidates);
    
        // Sort histories
        List<VariationHistory> sortedHistory = new ArrayList<>(variationHx.keySet());
        // Iteration follows VariationHistoryComparator. The first variation whose candidate is
        // valid and passes validateRecipe wins, and later ones are never expanded.
        Collections.sort(sortedHistory, new VariationHistory.VariationHistoryComparator());
        for(VariationHistory hx : sortedHistory) {
            PromptVariation variation = variationHx.get(hx);
            PromptCandidate candidate = buildCandidate(variation, trainingItem);
    
            if(candidate.valid && settings.validateRecipe(variation, candidate.recipe)) {
                AppLogger.debug(TAG, "Selected prompt ID " + hx.getId() + " for event " + eventName);
                // The priority is the selected history's id. Only the winning candidate is put on
                // the shared builder.
                builder.withPriority(hx.getId()).withCandidate(candidate);
                return Optional.of(builder.build());
            }
        }
        // Absent when every candidate fails validation.
        return Optional.absent();
    }

    private Map<VariationHistory, PromptVariation> mapVariationsToHistory(boolean sessionActive, PromptHistory promptHx, List<PromptVariation> candidates)
    {
        // Variations without stored history get a fresh VariationHistory with its last occurrence
        // at epoch 0 and the current workout id. These are built in memory only and are not
        // written to the Realm here. The LinkedHashMap keeps candidate order until sorting.
        Map<VariationHistory, PromptVariation> variationHx = new LinkedHashMap<>();
        
        for(PromptVariation variation : candidates) {
            final int variationId = variation.getPromptId();
            Optional<VariationHistory> hxOptional = promptHx.getVariation(variationId);
            if (!hxOptional.isPresent())
            {
                VariationHistory hx = new VariationHistory.Builder().setId(variationId).setLastOccurrence(new Date(0))
                        .setDependantBy(variation.getDependentOn())
                        .setCurrentWorkoutId(sessionActive ? trainingSession.getWorkout().getWorkoutId() : "")
                        .build();

                hxOptional = Optional.of(hx);
            }
            variationHx.put(hxOptional.get(), variation);
        }
        return variationHx;
    }

    /**
     * PromptCandidate Construction
     */
    private PromptCandidate buildCandidate(PromptVariation variation, TrainingEvent trainingItem)
    {
        List<String> recipe = variation.getPromptRecipe();
        ImmutableList.Builder<String> recipeBuilder = ImmutableList.builder();
        ImmutableList.Builder<Route> resolvedBuilder = ImmutableList.builder();
        ImmutableList.Builder<NamedTrainingEvent> unresolvedBuilder = ImmutableList.builder();
        boolean isValid = true;

        // Each entry is tried as a special variable first, then as a caret entry, and otherwise
        // copied verbatim. An entry that matches both parsers is treated as a special variable.
        for (String recipeItem : recipe)
        {
            Optional<SpecialVariable> specialVar = NumberWords.parsePrompt(recipeItem, trainingItem, logger);
            Optional<String> caretVar = NumberWords.parseCaretPrompt(recipeItem);
            if (specialVar.isPresent())
            {
                // Any special variable that fails leaves the candidate invalid, whatever the
                // later ones return.
                isValid &= applySpecialVariable(specialVar.get(), recipeBuilder);
            }
            else if (caretVar.isPresent())
            {
                // Caret entries do not go into the recipe list; they end up only in the resolved
                // or unresolved lists.
                resolveRecipeEntry(caretVar.get(), resolvedBuilder, unresolvedBuilder, trainingItem);
            }
            else
            {
                recipeBuilder.add(recipeItem);
            }
        }

        // The suffix is always empty, and the variation's prompt id becomes the candidate's
        // variation id.
        return new PromptCandidate(recipeBuilder.build(), resolvedBuilder.build(), unresolvedBuilder.build(), "", isValid, variation.getPromptId());
    }

    private boolean applySpecialVariable(SpecialVariable specialVar, ImmutableList.Builder<String> recipeBuilder)
    {
        // When a metric is registered, each resource it returns gets the variable's suffix and is
        // appended. For example, two resources a and b with the default suffix become a_casual and
        // b_casual.
        Metric metric = specialVariables.get(specialVar.name);
        if (metric != null)
        {
            List<String> resources = metric.evaluate(specialVar);
            // No resources returns false, which marks the whole candidate invalid.
            if (resources.isEmpty())
            {
                return false;
            }

            ImmutableList.Builder<String> resourcesBuilder = new ImmutableList.Builder<>();
            for (String res : resources)
            {
                resourcesBuilder.add(res + specialVar.suffix);
            }
            recipeBuilder.addAll(resourcesBuilder.build());
        }
        else
        {
            // A missing handler only logs: the entry adds nothing to the recipe and the candidate
            // still counts as valid.
            AppLogger.error(TAG, "Missing Special Variable: " + specialVar.name);
        }
        return true;
    }

    private void resolveRecipeEntry(String uri, ImmutableList.Builder<Route> resolvedBuilder, ImmutableList.Builder<NamedTrainingEvent> unresolvedBuilder, TrainingEvent trainingItem)
    {
        // The query part is stripped for lookup only. The session's handler is tried before the
        // registry, and the Route keeps the full uri with its query.
        RouteHandler metric = trainingSession.getMetric(Route.stripQuery(uri));
        if (metric == null)
        {
            metric = eventConditions.find(Route.stripQuery(uri));
        }
        if (metric != null)
        {
            resolvedBuilder.add(new Route(uri, metric, trainingItem.getName(), logger));
        }
        else
        {
            // Entries with no handler in either place become content units carrying the full uri.
            ContentUnitEvent contentUnit = new ContentUnitEvent(uri);
            unresolvedBuilder.add(contentUnit);
        }
    }
}
