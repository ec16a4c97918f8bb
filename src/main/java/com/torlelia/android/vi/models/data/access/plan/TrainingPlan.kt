/*
 * A Realm-persisted weekly training plan that owns a private list of plan cards, answers queries
 * against that list and deletes itself together with its cards.
 */
package com.torlelia.android.vi.models.data.access.plan

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class TrainingPlan(
    var firstDayOfWeek: String,
    var startOfWeek: Date,
    var curatedFirstRun: Boolean,
    workoutCards: List<PlanWorkoutCard>,
    var dirty: Boolean = false
) : RealmObject() {

    constructor() : this("", Date(), false, emptyList())

    val firstPlanDayOfWeek: PlanDay
        get() = PlanDay.valueOf(firstDayOfWeek)

    /**
     * Returns a standard-library copy of the Realm list, so callers cannot change the stored list
     * through it.
     */
    fun getWorkoutCards(): List<PlanWorkoutCard> = this.workoutCards.toList()

    fun findWorkoutCard(cardId: String): PlanWorkoutCard? =
        this.workoutCards.where()
            .equalTo("syncId", cardId)
            .findFirst()

    /**
     * Matches on the linked card's cardId through the nested field path, and skips entries with no
     * linked card; the first match wins.
     */
    fun findFirstWorkoutCard(cardId: String, status: PlanWorkoutCard.Status): PlanWorkoutCard? =
        this.workoutCards.where()
            .isNotNull("workoutCard")
            .equalTo("workoutCard.cardId", cardId)
            .equalTo("status", status.name)
            .findFirst()


    fun cascadeDelete() {
        // The cards are deleted before the plan, because once the plan is deleted its list can no
        // longer be read.
        workoutCards.deleteAllFromRealm()
        this.deleteFromRealm()
    }

    //REALM fields
    private var workoutCards = RealmList<PlanWorkoutCard>().apply {
        // Copies the constructor argument into the Realm-managed list field, which shares its
        // name.
        this.addAll(workoutCards)
    }
}
