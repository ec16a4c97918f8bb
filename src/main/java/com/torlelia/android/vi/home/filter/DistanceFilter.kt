/*
 * Turns the committed distance ranges into one Realm condition on WorkoutCard distanceMeters, with
 * one between clause per range. The summary lists the committed range labels.
 */
package com.torlelia.android.vi.home.filter

import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.units.UnitFormatter
import io.realm.RealmQuery
import me.tatarka.bindingcollectionadapter2.ItemBinding

class DistanceFilter(
    private val unitsEngine: UnitFormatter,
    override val options: List<DistanceOption>
) : Filter<DistanceOption> {

    /**
     * Binds each DistanceOption to the layout's item variable for the range list.
     */
    val itemBinding: ItemBinding<DistanceOption> = ItemBinding.of(BR.item, R.layout.distance_filter_range_item)

    override fun applyQuery(query: RealmQuery<WorkoutCard>): RealmQuery<WorkoutCard> {
        // Selected ranges are OR-ed inside one group; without a selection every distance matches
        return getAppliedOptions().takeIf { !it.isEmpty() }
            ?.let {
                // The group keeps the OR-ed ranges together. Conditions that other filters chain
                // onto the same query then combine with the whole group, not only with its last
                // range.
                query.beginGroup()
                val i = it.iterator()
                while (i.hasNext()) {
                    val duration = i.next()
                    query.between(WorkoutCard::distanceMeters.name, duration.startValueMeters, duration.endValueMeters)
                    // An or() goes only between ranges, never after the last. Ranges 0–5000 and
                    // 5000–10000 become (between 0 and 5000 OR between 5000 and 10000).
                    if (i.hasNext()) {
                        query.or()
                    }
                }
                query.endGroup()
                query
            }
            ?: query.between(WorkoutCard::distanceMeters.name, Int.MIN_VALUE, Int.MAX_VALUE)
    }

    override val summary: Filter.FilterSummary
        get() = Filter.FilterSummary("setDistanceFilter" , getAppliedOptions().map { it.label })
}
