/*
 * Keeps the locally stored training plan in step with the server and reports the outcome through a
 * callback. refreshPlan reads an unmanaged snapshot of the stored plans on an IO thread and
 * uploads the first plan's cards if it is dirty. It then requests a refreshed plan, and the result
 * is handled on the main thread. On success, deliverResult replaces every stored plan in one Realm
 * transaction and reports SUCCESS. On any error, checkPlanOutdated compares the stored plan's week
 * with the clock to choose between OUTDATED and FAILURE.
 */
package com.torlelia.android.vi.home.workout.plan

import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.models.data.access.plan.PlanDay
import com.torlelia.android.vi.models.data.access.plan.TrainingPlan
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter
import com.torlelia.android.vi.models.data.transfer.platform.cards.plan.PlanWorkoutCardDto
import com.torlelia.android.vi.models.data.transfer.platform.cards.plan.TrainingPlanDto
import com.torlelia.android.vi.models.data.transfer.platform.request.TrainingPlanRefreshRequest
import com.torlelia.android.vi.models.data.transfer.platform.response.TrainingPlanRefreshResponse
import com.torlelia.android.vi.models.data.transfer.platform.response.TrainingPlanRefreshResponse.Status
import com.torlelia.vi.training.WorkoutSession.Clock
import com.torlelia.vi.training.util.DateUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Provider
import org.joda.time.LocalDateTime

/**
 * Class to refresh or update the local training plan based on parameters passed to it.
 */
class TrainingPlanRefresher(
        private val trainingPlanConverter: TrainingPlanConverter,
        private val workoutCardConverter: WorkoutCardConverter,
        private val clock: Clock,
        private val viClient: ApiClient,
        private val realmProvider: Provider<Realm>) {

    /**
     * SUCCESS follows any delivered response, including an INACTIVE one. OUTDATED and FAILURE are
     * only reported after an error, and both carry a null status.
     */
    enum class RefreshResult {
        SUCCESS, FAILURE, OUTDATED
    }

    /**
     * Each call starts a new chain. Reading, upload and refresh are strictly sequential, so an
     * upload failure skips the refresh and goes straight to the error path.
     */
    fun refreshPlan(action: TrainingPlanRefreshRequest.Action?, listener: (result: RefreshResult, status: TrainingPlanRefreshResponse.Status?) -> Unit) {
        AppLogger.info(TAG, "Checking for an existing plan and waiting for local changes to be synced, if necessary.")

        // A single snapshot is read on the subscribing thread, and the unmanaged copies stay usable
        // after the Realm is closed.
        val dbPlan: Flowable<List<TrainingPlan>> = Flowable.fromCallable<List<TrainingPlan>> {
            // use closes this Realm instance once the copy is made, and the copy keeps no link to
            // it.
            realmProvider.get().use { realm ->
                // Unmanaged copies of the plans.
                realm.copyFromRealm(realm.where(TrainingPlan::class.java).findAll())
            }
        }

        // Sync local plan changes first, then request the refreshed plan.
        dbPlan
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { results: List<TrainingPlan> ->
                    val plan = results.firstOrNull()
                    // Only the first stored plan is checked. An empty store, or a clean plan,
                    // skips the upload.
                    if (plan != null && plan.dirty) {
                        val updateTrainingPlanRequest: List<PlanWorkoutCardDto> = trainingPlanConverter.cardsToDto(plan)
                        viClient.updateTrainingPlan(updateTrainingPlanRequest)
                    } else {
                        // An empty completable lets andThen move straight on to the refresh
                        // request.
                        Completable.complete()
                    }
                }
                .andThen(viClient.refreshTrainingPlan(action))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result -> deliverResult(result, listener) },
                        { t ->
                            AppLogger.errorWithThrowable(TAG, "Failed to update/refresh plan.", t)
                            // Errors are also delivered on the main thread because of observeOn,
                            // so this Realm read and the listener call happen there.
                            checkPlanOutdated(listener)
                        }
                )
    }

    /**
     * Runs on the main thread. The listener is called only after the transaction has committed and
     * the Realm is closed.
     */
    private fun deliverResult(result: TrainingPlanRefreshResponse, listener: (result: RefreshResult, status: TrainingPlanRefreshResponse.Status?) -> Unit) {
        // Write new plan data to Realm.
        realmProvider.get().use { realm ->

            // Update the plan data and workout cards in a transaction.
            realm.executeTransaction { realm ->

                // First, query all plans and delete them.
                val allPlans = realm.where(TrainingPlan::class.java).findAll()

                // The curated first-run cards are reached through each plan's links, so they must
                // be deleted before the plans themselves are deleted below.
                if (result.status == Status.INACTIVE) {
                    AppLogger.info(TAG, "Plan is not active. Clearing local plan.")
                    deleteCuratedFirstRunCards(allPlans)
                }

                // Every stored plan is removed whatever the status, so an ACTIVE response replaces
                // the plan rather than merging into it.
                for (plan in allPlans) {
                    plan.cascadeDelete()
                    AppLogger.debug(TAG, "Deleted cards for plan")
                }

                // Don't write any plan data to disk if the plan status is "inactive".
                if (result.status != Status.INACTIVE) {
                    AppLogger.info(TAG, "Saving new training plan data.")
                    val trainingPlan = result.plan
                    // A non-INACTIVE response without a plan leaves the store empty.
                    if (trainingPlan != null) {
                        val firstDay = result.firstDayOfWeek
                        writePlan(trainingPlan, firstDay, realm)
                    }
                }
            }
        }

        listener.invoke(RefreshResult.SUCCESS, result.status)
    }


    /**
     * Only the workout cards linked from plans flagged curatedFirstRun are deleted. A null card
     * link is skipped.
     */
    private fun deleteCuratedFirstRunCards(allPlans: RealmResults<TrainingPlan>) {
        allPlans
                .filter { it.curatedFirstRun }
                .forEach { plan ->
                    AppLogger.debug(TAG, "Plan was a curated first run plan; deleting curated first run cards.")
                    plan.getWorkoutCards()
                            .map { link -> link.workoutCard }
                            .forEach { workout ->
                                workout?.deleteFromRealm()
                            }
                }
    }

    private fun writePlan(trainingPlan: TrainingPlanDto, firstDay: PlanDay?, realm: Realm) {
        // A missing first day falls back to MONDAY. That day's calendar index anchors the plan's
        // startOfWeek, which is later used for the outdated check.
        val firstPlanDay = firstDay ?: PlanDay.MONDAY
        val firstDayCalIndex = dayCalendarIndexes[firstPlanDay]!!
        val startOfWeek = DateUtils.startOfWeek(firstDayCalIndex).toDate()
        // Step 1 - Save workout cards
        val cards = saveWorkoutCards(trainingPlan, realm)
        // Step 2 - Save training plan with cards from Step 1
        val trainingPlanDao = trainingPlanConverter.toDao(trainingPlan, firstPlanDay, startOfWeek, cards.associateBy { card: WorkoutCard -> card.cardId })
        // The DAO is built from the managed cards returned in step 1. If two cards share a cardId,
        // associateBy keeps the last one.
        realm.copyToRealm(trainingPlanDao)
    }

    private fun saveWorkoutCards(trainingPlan: TrainingPlanDto, realm: Realm): List<WorkoutCard> {
        val workoutCardsDao = trainingPlan.cards.workouts
                .map { planWorkoutCardDto: PlanWorkoutCardDto -> workoutCardConverter.toDao(planWorkoutCardDto.workoutCard!!) }
                .toList()
        AppLogger.debug(TAG, "updateWorkoutCards called. Adding cards: $workoutCardsDao")
        // Upserts by primary key, so a card already stored is updated rather than duplicated. The
        // managed copies are returned.
        return realm.copyToRealmOrUpdate(workoutCardsDao)
    }

    /**
     * A plan counts as outdated only when now is strictly after startOfWeek plus one week. For
     * example, a start eight days ago gives OUTDATED, while exactly seven days gives FAILURE.
     */
    private fun checkPlanOutdated(listener: (result: RefreshResult, status: TrainingPlanRefreshResponse.Status?) -> Unit) {
        realmProvider.get().use { realm ->
            val plan: TrainingPlan? = realm.where(TrainingPlan::class.java).findFirst()
            // Compare the current date with the plan's start of week.
            if (plan != null && LocalDateTime(clock.now()).isAfter(LocalDateTime(plan.startOfWeek).plusWeeks(1))) {
                AppLogger.info(TAG, "Plan data is out of date.")
                listener.invoke(RefreshResult.OUTDATED, null)
                // The return still closes the Realm, because use runs its close step on exit.
                return
            }
        }

        // Also reached when no plan is stored.
        listener.invoke(RefreshResult.FAILURE, null)
    }

    companion object {
        private const val TAG = "TrainingPlanRefresher"
    }
}
