/*
 * Counts the user's workouts from Realm on first need and keeps that count until a PRE_TRAINING
 * stage arrives on the bus, so within a workout the count is read at most once. The constructor
 * registers the rule with the factory and with the bus.
 */
package com.torlelia.android.vi.prompts.core.rules

import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.injection.factories.PromptVariationRule
import com.torlelia.android.vi.injection.factories.ValidationContext
import com.torlelia.android.vi.injection.factories.ValidationFailure
import com.torlelia.android.vi.injection.factories.ValidationSuccess
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.android.vi.util.WorkoutHelper
import com.torlelia.vi.training.models.WorkoutStage
import io.realm.Realm
import javax.inject.Provider

/**
 * Limits a variation to a range of the user's workout history: the number of workouts done must
 * lie within workoutRangeStart..workoutRangeEnd, where -1 leaves that bound open.
 */
class HistoryRule(
    private val workoutHelper: WorkoutHelper,
    private val realmProvider: Provider<Realm>,
    factory: PromptFactory,
    eventBus: EventBus
) : PromptVariationRule {
    // Counted once per workout, on first use
    private var workoutCount: Long? = null

    init {
        factory.registerVariationRule(this)
        eventBus.register(this)
    }

    @Subscribe
    fun onWorkoutStage(stage: WorkoutStage) {
        if (stage == WorkoutStage.PRE_TRAINING) {
            // Clears the cached count so the next check reads it afresh.
            workoutCount = null
        }
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        // A missing bound is treated like -1.
        val start = variation.rangeStart ?: -1
        val end = variation.rangeEnd ?: -1
        // With both bounds open the count is never read, so no Realm is opened.
        if (start == -1 && end == -1) {
            return ValidationSuccess()
        }
        // On a cache miss a Realm is opened, counted and closed by use; the result is kept for
        // later variations.
        val count = workoutCount ?: realmProvider.get().use { workoutHelper.countWorkouts(it) }.also { workoutCount = it }
        // Both bounds are inclusive: with start 3 and end 5, counts 3 to 5 pass while 2 or 6 fail;
        // with start 3 and end -1, any count from 3 passes.
        if ((start != -1 && count < start) || (end != -1 && count > end)) {
            return ValidationFailure("Workout count not valid (required: $start-$end; actual: $count)")
        }
        return ValidationSuccess()
    }
}
