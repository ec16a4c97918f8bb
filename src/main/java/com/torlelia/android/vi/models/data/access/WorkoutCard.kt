/*
 * Describes a workout card stored in Realm and decides whether it is unlocked at a given instant.
 * The unlock bounds are kept as strings and parsed on every read through DateTimeUtils. isActive
 * then checks the instant against both bounds.
 */
package com.torlelia.android.vi.models.data.access

import com.torlelia.android.vi.models.utils.DateTimeUtils
import io.realm.RealmObject
import org.joda.time.DateTime
import org.joda.time.Interval

open class WorkoutCard(
    var cardId: String = "",
    var flowId: String = "",
    var activityType: String = "",
    var volumeType: String = "",
    var title: String = "",
    var description: String = "",
    var timeSeconds: Int = 0,
    var cooldownSeconds: Int = 0,
    var distanceMeters: Int = 0,
    var calories: Int = 0,
    var totalDuration: Int = 0,
    var difficulty: Int? = null,
    var image: String? = null,
    var initialMusicStation: String? = null,
    var race: Boolean? = null,
    private var unlockDateStart: String? = null,
    private var unlockDateEnd: String? = null,
    var showCountdown: Boolean? = null
) : RealmObject() {
    fun getUnlockDateStart(): DateTime? = unlockDateStart?.let { DateTimeUtils.unifiedDateOptionalTimeOrNull(it) }
    /**
     * Moves the end to 23:59:59.999 of its day, so a card ending on day D stays unlocked through
     * all of D.
     */
    fun getUnlockDateEnd(): DateTime? = unlockDateEnd?.let { DateTimeUtils.unifiedDateOptionalTimeOrNull(it)?.withTime(23,59,59,999) }

    /**
     * Whether the instant lies within this card's unlock date range
     */
    fun isActive(instant: DateTime): Boolean {
        val start = getUnlockDateStart()
        val end = getUnlockDateEnd()
        // A Joda Interval includes its start and excludes its end.
        if (start != null && end != null) return Interval(start, end).contains(instant)
        // A missing bound is treated as open, so with neither bound set every instant is active.
        return (start == null || !instant.isBefore(start)) && (end == null || instant.isBefore(end))
    }
}
