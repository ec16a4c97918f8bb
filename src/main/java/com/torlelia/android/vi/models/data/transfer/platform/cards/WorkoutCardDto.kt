/*
 * Holds one workout card as exchanged in JSON, and each @JsonProperty binds a snake_case key to a
 * Kotlin property.
 */
package com.torlelia.android.vi.models.data.transfer.platform.cards

import com.fasterxml.jackson.annotation.JsonProperty
import com.torlelia.android.vi.models.data.transfer.platform.common.DateRange
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

/**
 * Counts are whole numbers in the unit their key names: seconds for time and cooldown, meters for
 * distance. The last six properties are nullable, so a null in the JSON stays null here. The icon
 * key fills image, and is_race fills race.
 */
data class WorkoutCardDto(
    @JsonProperty("card_id") val cardId: String,
    @JsonProperty("flow_id") val flowId: String,
    @JsonProperty("activity_type") val activityType: ActivityType,
    @JsonProperty("volume_type") val volumeType: VolumeType,
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("time_in_seconds") val timeSeconds: Int,
    @JsonProperty("cooldown_duration_in_seconds") val cooldownDurationSeconds: Int,
    @JsonProperty("distance_in_meters") val distanceMeters: Int,
    @JsonProperty("calories") val calories: Int,
    @JsonProperty("difficulty") val difficulty: Int?,
    @JsonProperty("icon") val image: String?,
    @JsonProperty("initial_music_station") val initialMusicStation: String?,
    @JsonProperty("is_race") val race: Boolean?,
    @JsonProperty("date_range") val dateRange: DateRange?,
    @JsonProperty("show_countdown") val showCountdown: Boolean?
)
