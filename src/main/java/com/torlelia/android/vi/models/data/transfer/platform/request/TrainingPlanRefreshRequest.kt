/*
 * Asks for a training plan refresh with an optional week action.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request

data class TrainingPlanRefreshRequest(
    val action: Action?
) {
    enum class Action {
        RESET_WEEK,
        SKIP_WEEK
    }
}
