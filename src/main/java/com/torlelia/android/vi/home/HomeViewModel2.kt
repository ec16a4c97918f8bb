package com.torlelia.android.vi.home

import androidx.databinding.ObservableBoolean
import com.torlelia.android.vi.home.racebanner.RaceBannerListener
import com.torlelia.android.vi.home.racebanner.RaceBannerViewData

/**
 * curatedFirstRun is an ObservableBoolean, so bound views update when it changes.
 */
interface HomeViewModel {
    val curatedFirstRun: ObservableBoolean
    val title: String
    val planCard: OnResultListener
    val statusType: WorkoutCardViewData
    val statusInfo: RaceBannerViewData
    val planProgress: RaceBannerListener
}
