/*
 * Holds a training-plan refresh reply read from JSON: a required status, plus an optional first
 * day of the week and an optional plan, each bound to its JSON key.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.torlelia.android.vi.models.data.access.plan.PlanDay
import com.torlelia.android.vi.models.data.transfer.platform.cards.plan.TrainingPlanDto

data class TrainingPlanRefreshResponse(
    @JsonProperty("status") val status: Status,
    @JsonProperty("first_day_of_week") val firstDayOfWeek: PlanDay?,
    @JsonProperty("plan") val plan: TrainingPlanDto?,
) {
    enum class Status {
        INACTIVE,
        ACTIVE,
        ACTION_REQUIRED,
        PLAN_COMPLETE,
    }
}
