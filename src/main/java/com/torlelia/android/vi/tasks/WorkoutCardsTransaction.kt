/*
 * Writes a fetched card list into Realm. Stored cards that are neither in the list nor referenced
 * by any PlanWorkoutCard are deleted first, then the fetched cards are inserted or updated.
 */
package com.torlelia.android.vi.tasks

import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.models.data.access.plan.PlanWorkoutCard
import io.realm.Realm

private const val TAG = "WorkoutCardsTask"

class WorkoutCardsTransaction(private val cards: MutableList<WorkoutCard>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val planWorkoutFragments =
                realm.where(PlanWorkoutCard::class.java).findAll()
        val daoIdsInPlan = ArrayList<String>()
        var cardIdToDelete: String?
        for (item in planWorkoutFragments) {
            cardIdToDelete = item.workoutCard?.cardId
            if (cardIdToDelete != null) {
                daoIdsInPlan.add(cardIdToDelete)
            }
        }
        // Example: fetched cards A and B, and plans reference B and C; removedCardIds is A, so
        // every card except A, B and C is deleted. If every fetched id is in a plan, nothing is
        // deleted.
        val removedCardIds = cards.map { it.cardId }.minus(daoIdsInPlan)
        if (removedCardIds.isNotEmpty()) {
            realm.where(WorkoutCard::class.java).not().`in`("cardId", (removedCardIds + daoIdsInPlan).toTypedArray()).findAll().deleteAllFromRealm()
            AppLogger.debug(TAG, "Deleted old cards from realm")
        }
        realm.copyToRealmOrUpdate(cards)
        AppLogger.debug(TAG, "Inserted new cards into realm: $cards")
    }
}
