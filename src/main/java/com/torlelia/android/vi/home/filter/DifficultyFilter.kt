/*
 * Narrows a Realm query of workout cards to the difficulty values of the committed (pending)
 * options, logging them first. Its summary pairs a fixed key with those same values.
 */
package com.torlelia.android.vi.home.filter

import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.WorkoutCard
import io.realm.RealmQuery

class DifficultyFilter(override val options: List<DifficultyOption>) :
    Filter<DifficultyOption> {

    companion object {
        private const val TAG = "DifficultyFilter"
    }

    override fun applyQuery(query: RealmQuery<WorkoutCard>): RealmQuery<WorkoutCard> {
        AppLogger.debug(TAG, "filter difficulty: ${getAppliedOptions().joinToString { it.value.toString() }}")
        // Without a selection every difficulty matches
        val options = if (getAppliedOptions().isEmpty()) options else getAppliedOptions()
        // Matches when difficulty equals any listed value. For example, applied options with
        // values 1 and 3 give difficulty in {1, 3}. With nothing applied, every option's value is
        // listed.
        return query.`in`(WorkoutCard::difficulty.name, options.map { it.value }
            .toTypedArray())
    }

    override val summary: Filter.FilterSummary
        get() = Filter.FilterSummary("setDifficultyFilter" , getAppliedOptions().map { it.value.toString() })
}
