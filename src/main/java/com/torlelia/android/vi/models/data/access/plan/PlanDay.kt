/*
 * Days of the week; plans store the starting day by its enum name.
 */
package com.torlelia.android.vi.models.data.access.plan

enum class PlanDay {
    MONDAY
    , TUESDAY
    , WEDNESDAY
    , THURSDAY
    , FRIDAY
    , SATURDAY
    , SUNDAY
}
