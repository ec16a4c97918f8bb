/*
 * Callback contract for passing updated race banner view data to a listener.
 */
package com.torlelia.android.vi.home.racebanner

interface RaceBannerListener {
    fun onViewDataUpdated(viewData: RaceBannerViewData)
}
