/*
 * Wraps an ActivityType as a WorkoutModel, taking its nullable card icon from
 * WorkoutCardViewDataMapper.cardIcons and its title resource from the title() extension.
 */
package com.torlelia.android.vi.home.workout.category

import com.torlelia.android.vi.format.title
import com.torlelia.android.vi.home.WorkoutCardViewDataMapper
import com.torlelia.android.vi.home.workout.model.WorkoutModel
import com.torlelia.vi.training.models.data.access.workouts.ActivityType

data class WorkoutCategory(val activityType: ActivityType) : WorkoutModel {
    override val imageRes: Int?
        get() = WorkoutCardViewDataMapper.cardIcons[activityType]

    override val titleRes: Int
        get() = activityType.title()
}
