/*
 * Converts workout cards between the transfer object and the stored model, keeping enums as their
 * names and the unlock date range as two separate fields.
 */
package com.torlelia.android.vi.models.data.converters

import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.models.data.transfer.platform.cards.WorkoutCardDto
import com.torlelia.android.vi.models.data.transfer.platform.common.DateRange
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

class WorkoutCardConverter {

    /**
     * The eleventh argument is the total duration, made from time plus cooldown; for example, 1200
     * seconds and 300 seconds give 1500. A missing dateRange stores null for both the start and
     * the end.
     */
    fun toDao(dto: WorkoutCardDto): WorkoutCard =
            WorkoutCard(
                dto.cardId,
                dto.flowId,
                dto.activityType.name,
                dto.volumeType.name,
                dto.title,
                dto.description,
                dto.timeSeconds,
                dto.cooldownDurationSeconds,
                dto.distanceMeters,
                dto.calories,
                dto.timeSeconds + dto.cooldownDurationSeconds,
                dto.difficulty,
                dto.image,
                dto.initialMusicStation,
                dto.race,
                dto.dateRange?.start,
                dto.dateRange?.end,
                dto.showCountdown)

    /**
     * The enum names are parsed back with valueOf, which throws if they are not valid constants.
     * The summed total is not part of the transfer object. A DateRange is built from the toString
     * of each date only when both unlock dates are present.
     */
    fun toDto(dao: WorkoutCard): WorkoutCardDto =
            WorkoutCardDto(
                dao.cardId,
                dao.flowId,
                ActivityType.valueOf(dao.activityType),
                VolumeType.valueOf(dao.volumeType),
                dao.title,
                dao.description,
                dao.timeSeconds,
                dao.cooldownSeconds,
                dao.distanceMeters,
                dao.calories,
                dao.difficulty,
                dao.image,
                dao.initialMusicStation,
                dao.race,
                if (dao.getUnlockDateStart() == null || dao.getUnlockDateEnd() == null) null
                else DateRange(dao.getUnlockDateStart().toString(), dao.getUnlockDateEnd().toString()),
                dao.showCountdown)
}
