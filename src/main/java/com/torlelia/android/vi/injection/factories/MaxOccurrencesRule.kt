/*
 * Caps how often a prompt variation may play, per workout and overall. Per-workout counts come
 * from event bus posts: a PRE_TRAINING stage clears them and each active ChangeMusicStationPrompt
 * adds its prompt ID; the overall count comes from the history in the validation context.
 */
package com.torlelia.android.vi.injection.factories

import com.google.common.collect.HashMultiset
import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.torlelia.android.vi.music.events.ChangeMusicStationPrompt
import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.vi.training.models.WorkoutStage

class MaxOccurrencesRule(
    factory: PromptFactory,
    eventBus: EventBus
) : PromptVariationRule {
    // Prompt IDs handled during the current workout
    private val occurrences = HashMultiset.create<Int>()

    init {
        factory.registerVariationRule(this)
        eventBus.register(this)
    }

    @Subscribe
    fun onWorkoutStage(stage: WorkoutStage) {
        when (stage) {
            WorkoutStage.PRE_TRAINING -> occurrences.clear()
            else -> {}
        }
    }

    @Subscribe
    fun onPromptHandledEvent(event: ChangeMusicStationPrompt) {
        if (event.active) {
            occurrences.add(event.promptId)
        }
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        val sessionOccurrences = occurrences.count(variation.promptId)
        val maxSessionOccurrences = variation.maxOccurrencesPerWorkout
        // A null limit becomes Int.MAX_VALUE, which no count reaches; a limit of 0 blocks the
        // prompt from the first check on.
        if (sessionOccurrences >= (maxSessionOccurrences ?: Int.MAX_VALUE)) {
            return ValidationFailure("maxOccurrencesPerWorkout reached")
        }
        val historyVariation = context.history.getVariation(variation.promptId)
        val persistedOccurrences = variation.maxOccurrences
        // The overall limit applies only when the history has an entry for this prompt ID with a
        // non-null count; for example, count 3 against limit 3 fails.
        if (persistedOccurrences != null && historyVariation.isPresent) {
            historyVariation.get().count?.apply {
                if (this >= persistedOccurrences.toInt()) {
                    return ValidationFailure("maxOccurrences reached")
                }
            }
        }

        return ValidationSuccess()
    }
}
