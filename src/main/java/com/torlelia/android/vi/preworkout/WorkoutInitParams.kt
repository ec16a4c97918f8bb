/*
 * Holds the settings needed to start a workout: activity and volume type, volume, flags,
 * identifiers, title, speed estimate, music choice, cooldown and optional race data. It makes them
 * Parcelable, so they can be written to and rebuilt from a Parcel. The Parcel constructor reads
 * the fields in the same order that writeToParcel writes them. CREATOR sends framework unparceling
 * to that constructor.
 */
package com.torlelia.android.vi.preworkout

import android.os.Parcel
import android.os.Parcelable
import com.torlelia.android.vi.models.data.transfer.platform.response.RaceDataResponse
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import com.torlelia.vi.training.models.data.access.workouts.VolumeType

data class WorkoutInitParams(
    val activityType: ActivityType,
    val volumeType: VolumeType,
    val volume: Int,
    val indoor: Boolean = false,
    val race: Boolean = false,
    val cardId: String? = null,
    val flowId: String? = null,
    val syncId: String? = null,
    val title: String? = null,
    val estimatedSpeed: Double = -1.0,
    val musicEnabled: Boolean,
    val musicStation: String?,
    val cooldownDurationSeconds: Int = 0,
    var raceData: RaceDataResponse? = null
): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later read. Any nonzero byte reads back as
     * true. The two type values travel as Serializable, so their casts fail if the stream is
     * misaligned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as ActivityType,
        parcel.readSerializable() as VolumeType,
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(RaceDataResponse::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(activityType)
        parcel.writeSerializable(volumeType)
        parcel.writeInt(volume)
        parcel.writeByte(if (indoor) 1 else 0)
        parcel.writeByte(if (race) 1 else 0)
        parcel.writeString(cardId)
        parcel.writeString(flowId)
        parcel.writeString(syncId)
        parcel.writeString(title)
        parcel.writeDouble(estimatedSpeed)
        parcel.writeByte(if (musicEnabled) 1 else 0)
        parcel.writeString(musicStation)
        parcel.writeInt(cooldownDurationSeconds)
        // Writes raceData with no flags. A null raceData is written and then read back as null by
        // readParcelable.
        parcel.writeParcelable(raceData, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<WorkoutInitParams> {
        override fun createFromParcel(parcel: Parcel): WorkoutInitParams {
            return WorkoutInitParams(parcel)
        }

        override fun newArray(size: Int): Array<WorkoutInitParams?> {
            return arrayOfNulls(size)
        }
    }
}
