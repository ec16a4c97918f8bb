/*
 * Supplies the cells to show; isEarphones is true only for VI_EARPHONES and is false for null.
 */
package com.torlelia.android.vi.training.inrun.multistat

import com.torlelia.vi.training.models.data.access.config.HardwareType

interface StatsGroup{
    val cells: List<InRunCellData>

    fun isEarphones(hardwareType: HardwareType?): Boolean {
        return HardwareType.VI_EARPHONES == hardwareType
    }
}
