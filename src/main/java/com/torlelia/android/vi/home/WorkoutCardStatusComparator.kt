/*
 * Sorts elements so that WorkoutCardViewData items with DEFAULT status come before COMPLETED ones,
 * while every other pair compares as equal.
 */
package com.torlelia.android.vi.home

import java.util.Comparator

// Orders cards that are not yet completed before completed ones.
class WorkoutCardStatusComparator<T> : Comparator<T> {

    override fun compare(leftCardObj: T, rightCardObj: T): Int {
        // Non-card elements return 0, so a stable sort such as List.sortWith leaves them where
        // they are relative to each other.
        if (leftCardObj is WorkoutCardViewData && rightCardObj is WorkoutCardViewData) {
            val leftCard = leftCardObj as WorkoutCardViewData
            val rightCard = rightCardObj as WorkoutCardViewData
            val leftStatus = leftCard.status
            val rightStatus = rightCard.status
            // Example: left COMPLETED and right DEFAULT gives 1, so the completed card sorts after
            // the pending one.
            if (leftStatus == BadgeViewData.BadgeStatus.COMPLETED && rightStatus == BadgeViewData.BadgeStatus.DEFAULT) {
                return 1
            }
            if (leftStatus == BadgeViewData.BadgeStatus.COMPLETED
                && rightStatus == BadgeViewData.BadgeStatus.COMPLETED
            ) {
                return 0
            }
            if (leftStatus == BadgeViewData.BadgeStatus.DEFAULT && rightStatus == BadgeViewData.BadgeStatus.COMPLETED) {
                return -1
            }
            // Reached for DEFAULT/DEFAULT pairs and for any badge status other than DEFAULT or
            // COMPLETED.
            return 0
        }
        return 0
    }
}
