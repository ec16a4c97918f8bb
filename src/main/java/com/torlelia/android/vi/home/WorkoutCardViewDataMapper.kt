/*
 * Turns a WorkoutCard model into the list-card and detail-screen view data. Distance is formatted
 * through the injected UnitFormatter and durations through TimeUnit. Both public mappers share the
 * same private helpers, so label, distance, unit and icon rules match between the list and the
 * detail screen. Labels are read from Context string resources. Icons come from two companion maps
 * keyed by ActivityType, and race cards bypass those maps. Enum names stored as strings on the
 * card are parsed with valueOf, which throws IllegalArgumentException for an unknown name.
 */
package com.torlelia.android.vi.home

import android.content.Context

import com.torlelia.android.component.R
import com.torlelia.android.vi.format.friendlyName
import com.torlelia.android.vi.format.friendlyNameResId
import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

import java.util.concurrent.TimeUnit

class WorkoutCardViewDataMapper(
    private val unitsEngine: UnitFormatter,
    private val context: Context
) {
    /**
     * Badge colour and text come from BadgeViewData.fromStatus. With the defaults, the result has
     * a null syncId and DEFAULT status. Card height is always the home_card_height dimension.
     */
    fun toWorkoutCardViewData(
        card: WorkoutCard,
        syncId: String? = null,
        status: BadgeViewData.BadgeStatus = BadgeViewData.BadgeStatus.DEFAULT
    ): WorkoutCardViewData {
        val badgeViewData = BadgeViewData.fromStatus(status)
        return WorkoutCardViewData(
            cardId = card.cardId,
            syncId = syncId,
            levelAndType = getLevelAndTypeLabel(card),
            title = card.title,
            distance = formatDistance(card),
            totalTime = formatTotalDurationMinutes(card),
            difficulty = card.difficulty,
            statDesc = getVolumeUnitRes(card),
            status = status,
            distanceUnitRes = getMeasurementUnitRes(),
            volumeType = VolumeType.valueOf(card.volumeType),
            cardHeightResId = R.dimen.home_card_height,
            badgeColor = badgeViewData.colorResId,
            badgeText = badgeViewData.textResId,
            cardBackground = getCardIconRes(card)
        )
    }

    /**
     * Unlike the list mapping, this adds a race boolean, where a null race counts as false, and
     * gives separate work time and cooldown minutes instead of a total.
     */
    fun toWorkoutCardDetailViewData(
        card: WorkoutCard,
        syncId: String? = null
    ): WorkoutCardDetailViewData {
        return WorkoutCardDetailViewData(
            cardId = card.cardId,
            syncId = syncId,
            levelAndType = getLevelAndTypeLabel(card),
            race = card.race == true,
            title = card.title,
            distance = formatDistance(card),
            time = formatTimeMinutes(card),
            cooldown = formatCooldownMinutes(card),
            description = card.description,
            difficulty = card.difficulty,
            statDesc = getVolumeUnitRes(card),
            distanceUnitRes = getMeasurementUnitRes(),
            cardDetailBackground = getCardDetailIconRes(card)
        )
    }

    /**
     * Race cards always get the race detail drawable whatever their activity type. Otherwise
     * getValue throws NoSuchElementException for any ActivityType missing from cardDetailIcons.
     */
    fun getCardDetailIconRes(card: WorkoutCard): Int {
        if (card.race == true) return R.drawable.card_detail_race_5k
        val activityType = getActivityType(card)
        return cardDetailIcons.getValue(activityType)
    }

    /**
     * Follows the same race-first rule as getCardDetailIconRes, but picks from the list-card
     * drawables in cardIcons.
     */
    fun getCardIconRes(card: WorkoutCard): Int {
        if (card.race == true) return R.drawable.card_race_5k
        return cardIcons.getValue(getActivityType(card))
    }

    /**
     * TimeUnit.convert truncates toward zero, so 150 seconds becomes "2" and 59 seconds becomes
     * "0". The two helpers below round the same way.
     */
    private fun formatTotalDurationMinutes(card: WorkoutCard): String {
        return TimeUnit.MINUTES.convert(card.totalDuration.toLong(), TimeUnit.SECONDS).toString()
    }

    private fun formatCooldownMinutes(card: WorkoutCard): String {
        return TimeUnit.MINUTES.convert(card.cooldownSeconds.toLong(), TimeUnit.SECONDS).toString()
    }

    private fun formatTimeMinutes(card: WorkoutCard): String {
        return TimeUnit.MINUTES.convert(card.timeSeconds.toLong(), TimeUnit.SECONDS).toString()
    }

    /**
     * Formats metres at PRECISE_TENTHS precision with style NONE. The abbreviated unit label
     * reaches the view separately, as distanceUnitRes.
     */
    private fun formatDistance(card: WorkoutCard): String {
        return unitsEngine.formatDistanceWithUnits(
            card.distanceMeters.toDouble(),
            UnitFormatter.ValueFormat.PRECISE_TENTHS,
            UnitFormatter.FormatStyle.NONE
        )
    }

    /**
     * card.activityType holds an enum constant name, and valueOf throws IllegalArgumentException
     * if it matches none.
     */
    private fun getActivityType(card: WorkoutCard): ActivityType {
        return ActivityType.valueOf(card.activityType)
    }

    /**
     * Reads the formatter's current unit system on each call, so a change of unit system shows up
     * on the next mapping.
     */
    private fun getMeasurementUnitRes(): Int {
        val units = unitsEngine.getUnitSystem()
        return units.getAbbreviatedDistanceUnitResId()
    }

    /**
     * A TIME volume uses minutes as the stat unit, and any other volume type falls back to the
     * distance unit. Example: a TIME card yields units_minutes_abbreviated.
     */
    private fun getVolumeUnitRes(card: WorkoutCard): Int {
        val volumeType = VolumeType.valueOf(card.volumeType)
        return if (volumeType == VolumeType.TIME) R.string.units_minutes_abbreviated else getMeasurementUnitRes()
    }

    /**
     * Fills card_label_difficulty with the difficulty and either the race string or the activity
     * label. The activity label is resolved even for race cards, so a bad activityType or
     * volumeType still throws for them.
     */
    private fun getLevelAndTypeLabel(card: WorkoutCard): String {
        val label = getActivityTypeLabel(card)
        val activityTypeLabel =
            if (card.race == true) context.getString(R.string.common_race) else label
        return context.getString(R.string.card_label_difficulty, card.difficulty, activityTypeLabel)
    }

    /**
     * Uses the activity type's friendly-name string as a format, with the volume type's friendly
     * name as its argument.
     */
    private fun getActivityTypeLabel(card: WorkoutCard): String {
        val typeResourceId = getActivityType(card).friendlyNameResId()
        return context.getString(typeResourceId, VolumeType.valueOf(card.volumeType).friendlyName(context))
    }

    companion object {
        /**
         * Has the same seven ActivityType keys as cardIcons. A new activity type needs an entry in
         * both maps, or getValue throws when that type is shown.
         */
        private val cardDetailIcons = mapOf<ActivityType, Int>(
            ActivityType.EASY_RUN to R.drawable.card_detail_easy_run,
            ActivityType.LONG_RUN to R.drawable.card_detail_long_run,
            ActivityType.WALK_TO_RUN to R.drawable.card_detail_walk_to_run,
            ActivityType.FARTLEK_RUN to R.drawable.card_detail_speedplay,
            ActivityType.INTERVAL_RUN to R.drawable.card_detail_interval_run,
            ActivityType.TEMPO_RUN to R.drawable.card_detail_tempo_run,
            ActivityType.WALK to R.drawable.card_detail_walk
        )

        /**
         * This map is internal rather than private, so other code in the module can read the
         * list-card icon mapping.
         */
        internal val cardIcons = mapOf<ActivityType, Int>(
            ActivityType.EASY_RUN to R.drawable.card_easy_run,
            ActivityType.LONG_RUN to R.drawable.card_long_run,
            ActivityType.WALK_TO_RUN to R.drawable.card_walk_to_run,
            ActivityType.FARTLEK_RUN to R.drawable.card_speedplay,
            ActivityType.INTERVAL_RUN to R.drawable.card_interval_run,
            ActivityType.TEMPO_RUN to R.drawable.card_tempo_run,
            ActivityType.WALK to R.drawable.card_walk
        )
    }
}
