/*
 * Turns the committed duration ranges, in seconds, into one Realm condition on WorkoutCard
 * totalDuration, with one between clause per range. The summary lists the committed range labels.
 */
package com.torlelia.android.vi.home.filter

import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.units.UnitFormatter
import io.realm.RealmQuery
import me.tatarka.bindingcollectionadapter2.ItemBinding

class DurationFilter(
    private val unitsEngine: UnitFormatter,
    override val options: List<DurationOption>
) : Filter<DurationOption> {

    /**
     * Binds each DurationOption to the layout's item variable for the duration list.
     */
    val itemBinding: ItemBinding<DurationOption> =
        ItemBinding.of(BR.item, R.layout.card_duration_filter_item)

    override fun applyQuery(query: RealmQuery<WorkoutCard>): RealmQuery<WorkoutCard> {
        // Selected ranges are OR-ed inside one group; without a selection every duration matches
        return getAppliedOptions().takeIf { !it.isEmpty() }
            ?.let {
                // The group keeps the OR-ed ranges together. Conditions that other filters chain
                // onto the same query then combine with the whole group, not only with its last
                // range.
                query.beginGroup()
                val i = it.iterator()
                while (i.hasNext()) {
                    val duration = i.next()
                    query.between(WorkoutCard::totalDuration.name, duration.durationStartSeconds, duration.durationEndSeconds)
                    // An or() goes only between ranges. Ranges 0–1800 and 1800–3600 seconds become
                    // (between 0 and 1800 OR between 1800 and 3600).
                    if (i.hasNext()) {
                        query.or()
                    }
                }
                query.endGroup()
                query
            }
            ?: query.between(WorkoutCard::totalDuration.name, Int.MIN_VALUE, Int.MAX_VALUE)
    }

    override val summary: Filter.FilterSummary
        get() = Filter.FilterSummary("setDurationFilter" , getAppliedOptions().map { it.label })
}
