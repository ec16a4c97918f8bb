/*
 * Backs the filter screen. It exposes the three filters held by the shared WorkoutFilters for
 * binding and turns apply and reset clicks into calls on that object plus analytics events. Apply
 * also posts FILTER_SET, which the activity observes in order to finish.
 */
package com.torlelia.android.vi.home.filter

import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.units.UnitFormatter
import io.realm.Realm

class WorkoutCardFilterViewModel(
    private val sharedPreferencesManager: AppPreferences,
    private val unitsEngine: UnitFormatter,
    private val realm: Realm,
    private val workoutFilterer : WorkoutFilters,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel(), LifecycleObserver {

    private val resultLiveData = MutableLiveData<FilterResult>()

    init {
        analyticsManager.trackScreen("Workout Filters Screen")

    }

    /**
     * When cleared, it records an event under the screen's name and then calls
     * workoutFilterer.clearFilters.
     */
    override fun onCleared() {
        analyticsManager.trackEvent("Workout Filters Screen")
        workoutFilterer.clearFilters()
    }

    val filterResult : LiveData<FilterResult>
        get() = resultLiveData

    /**
     * Each read delegates to workoutFilterer, with no caching here.
     */
    val durationFilter : DurationFilter
        get() = workoutFilterer.getDurationFilter()

    val difficultyFilter : DifficultyFilter
        get() = workoutFilterer.getIntensityFilter()

    val distanceFilter : DistanceFilter
        get() = workoutFilterer.getDistanceFilter()

    /**
     * updateActiveState runs before FILTER_SET is posted, so the filters are updated before the
     * activity finishes. The tracked filter values are read afterwards.
     */
    fun onApplyClicked(v: View) {
        workoutFilterer.updateActiveState()
        resultLiveData.value = FilterResult.FILTER_SET
        analyticsManager.trackEvent("Filtered Workouts Screen" , workoutFilterer.getFilterValues())
    }

    /**
     * Posts no result, so the screen stays open after a reset.
     */
    fun onResetClicked(v : View) {
        workoutFilterer.resetFilters()
        analyticsManager.trackEvent("Reset Filters Button")
    }

    enum class FilterResult {
        FILTER_SET, FILTER_CANCELED
    }
}
