/*
 * Supplies the prompt special variable TOTAL_USERS_RUNNING_RACE_SO_FAR, which reads the race
 * participant count from the WorkoutController's pre-workout state and returns it as number words.
 */
package com.torlelia.android.vi.metrics

import com.google.common.collect.ImmutableList
import com.torlelia.android.vi.core.PromptFactory
import com.torlelia.android.vi.core.SpecialVariable
import com.torlelia.android.vi.training.WorkoutController
import com.torlelia.android.vi.util.NumberWords

class RaceRunnerCountPrompt(promptFactory: PromptFactory, private val workoutController: WorkoutController) :
    Metric {

    override fun getKey(): String =
        "TOTAL_USERS_RUNNING_RACE_SO_FAR"

    init {
        // Registration happens during construction, so creating the instance is enough for the
        // factory to know it.
        promptFactory.registerSpecialVariable(this)
    }

    override fun evaluate(context: SpecialVariable): ImmutableList<String> =
        workoutController.preWorkout.run {
            // Returns an empty list when there is no pre-workout or it is not a race. A missing
            // raceData counts as 0, which still produces words.
            if (this != null && race) {
                ImmutableList.copyOf(NumberWords.numberToWords(raceData?.numberOfRunnersParticipated ?: 0))
            } else {
                ImmutableList.of()
            }
        }
}
