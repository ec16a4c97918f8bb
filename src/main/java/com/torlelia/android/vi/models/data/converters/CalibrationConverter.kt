/*
 * Maps calibration data between the platform transfer object and the local stored models, each
 * holding six heart-rate zones, six speed zones and a speed percent.
 */
package com.torlelia.android.vi.models.data.converters

import com.torlelia.android.vi.models.data.access.Calibration
import com.torlelia.android.vi.models.data.transfer.platform.ViCalibrationData
import com.torlelia.vi.training.models.data.access.user.TrainerCalibration
import io.realm.RealmList

object CalibrationConverter {

    @JvmStatic
    fun fromDto(dto: ViCalibrationData): Calibration {

        // If heartRate is missing, all six entries are null rather than the list being empty, so
        // the list always holds six items.
        val hrZones = RealmList<Double>(
            dto.heartRate?.zone1,
            dto.heartRate?.zone2,
            dto.heartRate?.zone3,
            dto.heartRate?.zone4,
            dto.heartRate?.zone5,
            dto.heartRate?.zone6)

        val speedZones = RealmList<Double>(
            dto.speed?.zone1,
            dto.speed?.zone2,
            dto.speed?.zone3,
            dto.speed?.zone4,
            dto.speed?.zone5,
            dto.speed?.zone6)

        // A missing speed section gives a percent of 0.
        val speedCalibrationPercent = dto.speed?.percent ?: 0

        return Calibration(speedZones, speedCalibrationPercent, hrZones)
    }

    @JvmStatic
    fun toDto(dao: TrainerCalibration?): ViCalibrationData? {
        // A null stored calibration yields a null transfer object.
        dao ?: return null

        // Reads indexes 0 to 5 directly, so both zone lists need at least six entries or an index
        // exception is thrown.
        val heartRate = ViCalibrationData.HeartRate(
            zone1 = dao.hrZones[0],
            zone2 = dao.hrZones[1],
            zone3 = dao.hrZones[2],
            zone4 = dao.hrZones[3],
            zone5 = dao.hrZones[4],
            zone6 = dao.hrZones[5])

        val speed = ViCalibrationData.Speed(
            percent = dao.speedCalibrationPercent,
            zone1 = dao.speedZones[0],
            zone2 = dao.speedZones[1],
            zone3= dao.speedZones[2],
            zone4 = dao.speedZones[3],
            zone5 = dao.speedZones[4],
            zone6 = dao.speedZones[5])

        return ViCalibrationData(heartRate, speed)
    }
}
