/*
 * Fixed lookup from User.FitnessGoal to the icon and title resources shown for it, built once
 * through EnumMapBuilder when the object is first accessed.
 */
package com.torlelia.android.vi.results.factory

import com.torlelia.android.component.R
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.vi.enummap.EnumMapBuilder
import java.util.EnumMap

internal object FitnessGoalMap {
    /**
     * Six goals are mapped; as an EnumMap it iterates in enum declaration order, and get returns
     * null for any constant not put here.
     */
    val fitnessGoalMap: EnumMap<User.FitnessGoal, FitnessGoalMapEntry> =
            EnumMapBuilder<User.FitnessGoal, FitnessGoalMapEntry>(User.FitnessGoal::class.java)
                    .put(User.FitnessGoal.RUN_FARTHER,
                            FitnessGoalMapEntry(R.drawable.ic_goal_run_farther, R.string.goal_go_farther))
                    .put(User.FitnessGoal.RUN_FASTER,
                            FitnessGoalMapEntry(R.drawable.ic_goal_run_faster, R.string.goal_go_faster))
                    .put(User.FitnessGoal.IMPROVE_FITNESS,
                            FitnessGoalMapEntry(R.drawable.ic_goal_improve_fitness, R.string.goal_improve_fitness))
                    .put(User.FitnessGoal.REDUCE_STRESS,
                            FitnessGoalMapEntry(R.drawable.ic_goal_reduce_stress, R.string.goal_reduce_stress))
                    .put(User.FitnessGoal.LOSE_WEIGHT,
                            FitnessGoalMapEntry(R.drawable.ic_goal_lose_weight, R.string.goal_lose_weight))
                    .put(User.FitnessGoal.MAINTAIN_FITNESS,
                            FitnessGoalMapEntry(R.drawable.ic_goal_maintain_fitness, R.string.goal_maintain_fitness))
                    .build()

    /**
     * Holds resource ids only; the icon comes first, matching the drawable-then-string order of
     * every put above.
     */
    class FitnessGoalMapEntry(val iconRes: Int, val titleRes: Int)


}
