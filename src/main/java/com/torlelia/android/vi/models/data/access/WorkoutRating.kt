/*
 * Stores a workout rating in Realm and copies the given feedback tags into a private RealmList
 * when it is built. getTags hands out a copy.
 */
package com.torlelia.android.vi.models.data.access

import io.realm.RealmList
import io.realm.RealmObject

open class WorkoutRating(
    var userScore: Double = 0.0,
    feedbackTags: List<String> = listOf(),
    var comment: String? = null,
) : RealmObject() {
    private var tags: RealmList<String> = RealmList<String>()

    init {
        tags.addAll(feedbackTags)
    }

    fun getTags(): List<String> = tags.toList()
}
