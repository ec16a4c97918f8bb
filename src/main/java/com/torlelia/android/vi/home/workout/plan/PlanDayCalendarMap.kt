package com.torlelia.android.vi.home.workout.plan

import com.torlelia.android.vi.models.data.access.plan.PlanDay

// Day-of-week values as used by java.util.Calendar
val dayCalendarIndexes = mapOf(
        PlanDay.MONDAY to 2,
        PlanDay.TUESDAY to 3,
        PlanDay.WEDNESDAY to 4,
        PlanDay.THURSDAY to 5,
        PlanDay.FRIDAY to 6,
        PlanDay.SATURDAY to 7,
        PlanDay.SUNDAY to 1
)
