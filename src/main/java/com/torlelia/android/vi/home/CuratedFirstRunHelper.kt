/*
 * Reads TrainingPlan data from Realm to tell whether a curated first run applies, and to fetch
 * that plan's first workout card. curatedFirstRun does not update itself: updateCuratedFirstRun
 * must be called to refresh it.
 */
package com.torlelia.android.vi.home

import androidx.databinding.ObservableBoolean
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard
import com.torlelia.android.vi.models.data.access.plan.TrainingPlan
import io.realm.Realm
import javax.inject.Provider

class CuratedFirstRunHelper(private val realmProvider: Provider<Realm>) {

    /**
     * Observable for whether the first plan card should launch curated run
     */
    val curatedFirstRun = ObservableBoolean()

    fun updateCuratedFirstRun() {
        // Looks only at the first TrainingPlan found; having no plan, or a false flag, gives
        // false. Realm is closed by use when the block ends.
        val isCurated = realmProvider.get().use { realm ->
            realm.where(TrainingPlan::class.java).findFirst()?.curatedFirstRun ?: false
        }
        AppLogger.debug("CuratedFirstRunHelper", "curatedFirstRunHelper setting active to: $isCurated")
        curatedFirstRun.set(isCurated)
    }

    companion object

    fun getCuratedFirstWorkoutCard(): PlanWorkoutCard? {
        realmProvider.get().use { realm ->
            val curatedFirstRunPlan = realm.where(TrainingPlan::class.java).equalTo("curatedFirstRun", true).findFirst()
            // Null when no plan has the flag set, or when that plan's card list is null or empty.
            val firstCard = curatedFirstRunPlan?.getWorkoutCards()?.firstOrNull()
            return firstCard
        }
    }
}
