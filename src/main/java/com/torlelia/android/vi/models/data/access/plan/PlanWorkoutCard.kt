/*
 * A Realm-persisted entry in a training plan that links a sync id to a workout card and records
 * its completion status and the volume achieved.
 */
package com.torlelia.android.vi.models.data.access.plan

import com.torlelia.android.vi.models.data.access.WorkoutCard
import io.realm.RealmObject

open class PlanWorkoutCard (
    var syncId: String,
    var workoutCard: WorkoutCard?,
    var status: String = Status.INCOMPLETE.name,
    var volumeAchieved: Int = 0
) : RealmObject() {

    constructor() : this("", null, "")

    /**
     * Converts the stored status string to the enum; valueOf throws IllegalArgumentException if
     * the string is not exactly a Status name.
     */
    var enumStatus: Status
        get() = Status.valueOf(status)
        set(value) { status = value.name }

    enum class Status {
        INCOMPLETE
        , COMPLETE
    }
}
