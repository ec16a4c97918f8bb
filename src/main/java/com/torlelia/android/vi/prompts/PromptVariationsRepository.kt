/*
 * Stores and reads PromptVariations rows in Realm, matched on card id, flow id and the names of
 * the activity and volume types. savePrompts replaces any matching rows with a single new one.
 * getPromptVariations returns detached copies of the matches, and getRequestId reads the first
 * match's request id.
 */
package com.torlelia.android.vi.prompts

import com.torlelia.android.vi.models.data.access.PromptVariations
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Provider

class PromptVariationsRepository(private val realmProvider: Provider<Realm>) {

    /**
     * saves the prompts to the database, replacing any prompt variations already stored
     * for the same card, flow, activity type and volume type
     */
    fun savePrompts(
        cardId: String?,
        flowId: String?,
        activityType: ActivityType?,
        volumeType: VolumeType?,
        requestId: String?,
        prompts: String
    ) {
        realmProvider.get().use {
            // Delete and insert share one transaction, so once it commits exactly one row holds
            // these four keys.
            it.executeTransaction { _ ->
                val existingVariation = queryPromptVariations(cardId, flowId, activityType, volumeType)
                existingVariation.takeIf { variations -> variations.isNotEmpty() }?.deleteAllFromRealm()
                // Enums are stored by name, and a null enum stays null, matching the names that
                // queryPromptVariations compares against.
                it.insert(
                    PromptVariations(
                        cardId = cardId,
                        flowId = flowId,
                        activityType = activityType?.name,
                        volumeType = volumeType?.name,
                        requestId = requestId,
                        prompts = prompts
                    )
                )
            }
        }
    }

    fun getPromptVariations(
        cardId: String?,
        flowId: String?,
        activityType: ActivityType?,
        volumeType: VolumeType?
    ): Single<List<PromptVariations>> {
        // copyFromRealm yields unmanaged objects, so the list stays usable after use closes the
        // Realm.
        val manifestItem = realmProvider.get().use { it.copyFromRealm(queryPromptVariations(cardId, flowId, activityType, volumeType)) }
        // The query has already run at this point; Single.just only wraps the finished list.
        return Single.just(manifestItem)
    }

    fun getRequestId(
        cardId: String?,
        flowId: String?,
        activityType: ActivityType?,
        volumeType: VolumeType?
    ): String? {
        val promptVariations = getPromptVariations(cardId, flowId, activityType, volumeType).blockingGet()
        // Returns null when nothing matches or when the first matching row has no request id.
        return promptVariations.firstOrNull()?.requestId
    }


    /**
     * Every key must equal its argument, and enum arguments are compared by name.
     */
    private fun queryPromptVariations(
        cardId: String?,
        flowId: String?,
        activityType: ActivityType?,
        volumeType: VolumeType?
    ): RealmResults<PromptVariations> {
        realmProvider.get().use { realm ->
            return realm.where(PromptVariations::class.java).equalTo("cardId", cardId)
                .equalTo("flowId", flowId)
                .equalTo("activityType", activityType?.name)
                .equalTo("volumeType", volumeType?.name)
                .findAll()
        }
    }

    companion object
}
