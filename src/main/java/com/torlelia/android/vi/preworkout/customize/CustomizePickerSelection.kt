/*
 * Pairs the chosen volume type with the amount picked for it.
 */
package com.torlelia.android.vi.preworkout.customize

import com.torlelia.vi.training.models.data.access.workouts.VolumeType

data class CustomizePickerSelection(
    val volumeType: VolumeType,
    val volume: Int
)
