/*
 * Describes the read-only values and listeners a home view binds to. workoutCard is the only
 * nullable one, so bindings must handle it being absent.
 */
package com.torlelia.android.vi.home

import androidx.databinding.ObservableBoolean
import com.torlelia.android.vi.home.racebanner.RaceBannerListener
import com.torlelia.android.vi.home.racebanner.RaceBannerViewData

interface HomeViewModel2 {
    val bannerState: ObservableBoolean
    val subtitleText: String
    val workoutSummaryClickListener: OnResultListener
    val workoutCard: WorkoutCardViewData?
    val raceBanner: RaceBannerViewData
    val raceBannerEventListener: RaceBannerListener
}
