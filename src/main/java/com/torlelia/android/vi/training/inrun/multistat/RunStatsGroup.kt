/*
 * Picks the cells for a run. Indoor runs show duration, step rate and calories, with heart rate
 * added when earphones are the hardware. Outdoor runs show distance, duration and pace, followed
 * by heart rate with earphones or calories without them.
 */
package com.torlelia.android.vi.training.inrun.multistat

import com.torlelia.vi.training.models.data.access.config.HardwareType

class RunStatsGroup(private val provider: InRunStatsProvider, private val indoor:Boolean, private val hardwareType: HardwareType?):StatsGroup {
    override val cells: List<InRunCellData>
        get()
        {
            return if(indoor){
                if(isEarphones(hardwareType)){
                    listOf(provider.durationCell, provider.stepRateCell, provider.heartRateCell, provider.caloriesCell)
                }
                else{
                    // Only three cells are listed here, and the view model still lays them out in
                    // two columns.
                    listOf(provider.durationCell, provider.stepRateCell, provider.caloriesCell)
                }
            }
            else{
                listOf(provider.distanceCell, provider.durationCell, provider.paceCell, if (isEarphones(hardwareType))provider.heartRateCell else provider.caloriesCell)
            }
        }
}
