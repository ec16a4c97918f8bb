/*
 * Picks the four cycling cells: distance, duration and speed, then heart rate when earphones are
 * the hardware, otherwise pace.
 */
package com.torlelia.android.vi.training.inrun.multistat

import com.torlelia.vi.training.models.data.access.config.HardwareType

class CyclingStatsGroup(private val provider: InRunStatsProvider, private val hardwareType: HardwareType?) :StatsGroup{
    override val cells: List<InRunCellData>
        get() {
            return listOf(provider.distanceCell, provider.durationCell, provider.speedCell, if (isEarphones(hardwareType))provider.heartRateCell else provider.paceCell)
        }
}
