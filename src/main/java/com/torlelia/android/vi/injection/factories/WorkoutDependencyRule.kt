/*
 * Lets a variation play only after one of the variations it depends on has history. With no
 * dependencies it passes at once; otherwise it opens a Realm from the provider, looks up each
 * dependency's history by ID and passes on the first one that qualifies.
 */
package com.torlelia.android.vi.injection.factories

import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.models.data.access.VariationHistory
import com.torlelia.android.vi.models.data.transfer.prompts.PromptVariation
import com.torlelia.android.vi.training.WorkoutController
import io.realm.Realm
import javax.inject.Provider

class WorkoutDependencyRule(
    private val workoutController: WorkoutController,
    private val realmProvider: Provider<Realm>,
    factory: PromptFactory
) : PromptVariationRule {
    init {
        factory.registerVariationRule(this)
    }

    override fun validate(
        variation: PromptVariation,
        context: ValidationContext
    ): PromptVariationRule.ValidationResult {
        val dependentOn = variation.dependentOn
        if (dependentOn.isEmpty()) {
            return ValidationSuccess()
        }

        val betweenWorkouts = variation.isDependentBetweenWorkouts
        val workout = if (workoutController.isSessionActive) workoutController.workout else null

        // use closes the Realm even when the early return leaves the block.
        realmProvider.get().use { realm ->
            if (dependentOn.any { variationId ->
                    loadHistory(realm, variationId)?.let {
                        // Between workouts any recorded history qualifies; otherwise the history's
                        // currentWorkoutId must equal the active workout's ID, so with no active
                        // session nothing qualifies.
                        betweenWorkouts || workout != null && it.currentWorkoutId == workout.workoutId
                    } ?: false
                }) {
                return ValidationSuccess()
            }
        }

        return ValidationFailure("None of the dependency linked variations have been played")
    }

    private fun loadHistory(realm: Realm, id: Int): VariationHistory? {
        // Filters the loaded histories on the id field and yields null when no history has that
        // ID.
        return realm.where(VariationHistory::class.java).findAll().where().equalTo("id", id)
            .findFirst() as VariationHistory?
    }
}
