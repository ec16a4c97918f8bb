/*
 * Builds the achievement cards for one workout and groups them into pages for a paged binding
 * adapter. All the work happens once, in the init block. It collects every achievement from Realm
 * using the configured distance milestones and the user's unit setting, then keeps only those
 * whose workout equals the given one. Each kept achievement is formatted by its type, and any
 * entry missing a name or icon resource is dropped. The rest are split into pages of two, and
 * getPages and getItemBinding only return what init produced.
 */
package com.torlelia.android.vi.training.workoutdetails

import android.content.Context
import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.config.ViConfig
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.android.vi.models.data.access.WorkoutAchievement
import com.torlelia.android.vi.util.AchievementUtils
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.units.UnitFormatter as UnitsEngine
import io.realm.Realm
import me.tatarka.bindingcollectionadapter2.ItemBinding

class AchievementsViewModel(
    private val unitsEngine: UnitsEngine,
    context: Context,
    workout: Workout,
    userHelper: UserHelper,
    viConfig: ViConfig,
    realm: Realm
) {
    private val pages: List<Page>
    private val achievements: List<Achievement>
    private val itemBinding = ItemBinding.of<Any>(BR.page, R.layout.workout_details_achievements_page)

    fun getPages() = pages

    fun getItemBinding() = itemBinding
    /**
     * Picks a formatter by comparing the achievement name with the known type names. Calories use
     * the friendly format and keep the empty units string. Distance uses the precise format and a
     * separate distance-unit resource. Every other name is read as a number of seconds, truncated
     * to an Int.
     */
    private fun toAchievement(context: Context, achievement: WorkoutAchievement): Achievement {
        val value: String
        var unitsRes = R.string.common_empty
        if (achievement.name == AchievementUtils.AchievementType.CALORIES.achievementName) {
            value = unitsEngine.formatCaloriesWithUnits(
                achievement.value,
                UnitsEngine.ValueFormat.FRIENDLY,
                UnitsEngine.FormatStyle.NONE
            )
        } else if (achievement.name == AchievementUtils.AchievementType.DISTANCE.achievementName) {
            value = unitsEngine.formatDistanceWithUnits(
                achievement.value,
                UnitsEngine.ValueFormat.PRECISE,
                UnitsEngine.FormatStyle.NONE
            )
            unitsRes = unitsEngine.unitSystem.getDistanceUnitResId(false)
        } else {
            value = unitsEngine.formatSecondsDuration(achievement.value.toInt())
        }

        // The name and icon ids come from AchievementUtils; a 0 in either one removes this entry
        // later in init.
        return Achievement(
            value,
            unitsRes,
            AchievementUtils.getAchievementResId(context, achievement.name),
            AchievementUtils.getDistanceAchievementResId(context, achievement.name)
        )
    }

    /**
     * One page of the adapter, holding at most two achievements; its own item binding renders each
     * achievement with the item layout.
     */
    data class Page(val achievements: List<Achievement>) {
        val itemBinding = ItemBinding.of<Any>(
            BR.achievement,
            R.layout.workout_details_achievements_item
        )
    }

    data class Achievement(val value: String, val unitsRes: Int, val nameRes: Int, val iconRes: Int)

    init {
        val milestones = viConfig.distanceMilestones
        val settings = userHelper.getUser(realm).settings
        val allAchievements = AchievementUtils.collectAchievements(
            realm, milestones,
            settings.units
        )

        /**
         * Null entries are skipped before the equality check, and only achievements whose workout
         * equals this workout are formatted.
         */
        val achievements = allAchievements
            .filterNotNull()
            .filter { it -> workout == it.workout }
            .map { a -> toAchievement(context, a) }

        /**
         * An id of 0 means no name or icon resource was resolved, so every card that is shown has
         * both.
         */
        this.achievements = achievements.filter { a -> a.nameRes != 0 && a.iconRes != 0 }
        /**
         * Pages hold two entries in order, with a shorter last page: five achievements give pages
         * of 2, 2 and 1, and none give an empty list.
         */
        this.pages = this.achievements
            .chunked(2) { Page(it.toList()) }
    }
}
