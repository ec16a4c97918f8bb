/*
 * Persists speed zones, a speed calibration percentage and heart-rate zones in Realm, and exposes
 * them through the TrainerCalibration interface.
 */
package com.torlelia.android.vi.models.data.access

import com.torlelia.vi.training.models.data.access.user.TrainerCalibration
import io.realm.RealmList
import io.realm.RealmObject

open class Calibration(
    @JvmField var speedZones: RealmList<Double> = RealmList<Double>(),
    @JvmField var speedCalibrationPercent: Int = 0,
    @JvmField var hrZones: RealmList<Double> = RealmList<Double>(),
) : RealmObject(), TrainerCalibration {
    /**
     * Returns the stored RealmList itself, typed as a List, so any later changes to the field show
     * through.
     */
    override fun getSpeedZones(): List<Double> = speedZones

    override fun getSpeedCalibrationPercent(): Int = speedCalibrationPercent

    override fun getHrZones(): List<Double> = hrZones
}
