/*
 * Maps a badge status to a pair of Android resource IDs, one color and one string, for a card
 * badge to show.
 */
package com.torlelia.android.vi.home

import com.torlelia.android.component.R

data class BadgeViewData(val colorResId: Int, val textResId: Int) {

    enum class BadgeStatus {
        DEFAULT,
        COMPLETED
    }

    companion object {
        /**
         * Builds the badge colors and text for the given status.
         */
        fun fromStatus(status: BadgeStatus): BadgeViewData = when (status) {
            // Only COMPLETED gets a visible badge; DEFAULT falls to a transparent color with empty
            // text.
            BadgeStatus.COMPLETED -> BadgeViewData(R.color.card_badge_completed, R.string.card_badge_completed)
            else -> BadgeViewData(android.R.color.transparent, R.string.common_empty)
        }
    }
}
