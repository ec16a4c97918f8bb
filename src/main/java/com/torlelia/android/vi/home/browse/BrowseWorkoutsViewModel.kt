/*
 * Supplies the card list and analytics for the browse screen. On every resume it asks the shared
 * filterer for workouts matching the activity types, maps each one to card view data, and notifies
 * the bound properties. The item binding attaches a click listener to every card, and that
 * listener opens the card's detail through the navigator. Screen and event names change with
 * whether a filter is active, and clearing the view model calls refreshFilters on the filterer.
 */
package com.torlelia.android.vi.home.browse

import android.os.Bundle
import android.view.View
import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.home.HomeNavigator
import com.torlelia.android.vi.home.OnResultListener
import com.torlelia.android.vi.home.WorkoutCardViewData
import com.torlelia.android.vi.home.WorkoutCardViewDataMapper
import com.torlelia.android.vi.home.filter.WorkoutFilters
import com.torlelia.android.vi.livedata.SingleLiveEvent
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import me.tatarka.bindingcollectionadapter2.ItemBinding
import javax.inject.Inject

class BrowseWorkoutsViewModel @Inject constructor(private val homeNavigator: HomeNavigator,
                              private val workoutCardFilterer: WorkoutFilters,
                              private val workoutCardTransformer: WorkoutCardViewDataMapper,
                              private val analyticsManager: AnalyticsManager,
                              private val activityTypes: Array<ActivityType>?,
                              val friendlyActivityType : String) : BaseViewModel() {

    // used to trigger required animation work when the collection is loaded
    val loadedEvent = SingleLiveEvent<Void>()

    /**
     * Replaced as a whole, never mutated in place; the private setter leaves only loadCards and
     * onFilterButtonClick able to change it.
     */
    var workoutCards = emptyList<WorkoutCardViewData>()
        private set

    /**
     * Read from the filterer on each access rather than cached, which is why loadCards also
     * notifies BR.filtered.
     */
    val isFiltered: Boolean
        get() {
            return workoutCardFilterer.isActive
        }

    /** Handles card clicks.  */
    private val cardClickListener = object : OnResultListener {
        override fun onResult(workoutCardViewData: WorkoutCardViewData) {
            homeNavigator.openCardDetail(workoutCardViewData.cardId)
        }
    }

    /** provides card objects to recyclerview  */
    val itemBinding : ItemBinding<Any> = ItemBinding.of<Any>(BR.item, R.layout.workout_card)
            .bindExtra(BR.listener, cardClickListener)

    /**
     * Reloading on every resume means that returning from the filter screen shows results under
     * the new filters.
     */
    override fun onResume() {
        loadCards()
        if (!isFiltered) {
            analyticsManager.trackScreen("Activity Type Screen")
        } else {
            analyticsManager.trackScreen("Filtered Workouts Screen")
        }
    }

    fun onFilterButtonClick(view: View) {
        if (workoutCardFilterer.isActive) {
            analyticsManager.trackEvent("Edit Filters Button")
        } else {
            analyticsManager.trackEvent("Set Filters Button")
        }

        // Emptied before navigating to the filter screen; the next onResume refills it.
        this.workoutCards = emptyList()
        // A null types array stays null instead of becoming an empty set.
        homeNavigator.openWorkoutFilter(activityTypes?.toSet())
    }

    override fun onCleared() {
        // Runs when this view model is discarded.
        workoutCardFilterer.refreshFilters()
    }

    override fun trackScreen(args: Bundle?) {
        // The first matching type wins in a fixed order: [TEMPO_RUN, WALK] yields "tempo". A null
        // or empty array yields "allWorkouts", and a non-empty array with none of the seven listed
        // types throws.
        val screenName : String =
                when {
                    activityTypes == null || activityTypes.isEmpty() -> "allWorkouts"
                    activityTypes.contains(ActivityType.INTERVAL_RUN) -> "intervals"
                    activityTypes.contains(ActivityType.FARTLEK_RUN) -> "speedplay"
                    activityTypes.contains(ActivityType.LONG_RUN) -> "longRun"
                    activityTypes.contains(ActivityType.EASY_RUN) -> "easyRun"
                    activityTypes.contains(ActivityType.TEMPO_RUN) -> "tempo"
                    activityTypes.contains(ActivityType.WALK_TO_RUN) -> "walkToRun"
                    activityTypes.contains(ActivityType.WALK) -> "walk"
                    else -> throw IllegalArgumentException("Unsupported activity type: " + activityTypes)
                }

        // The event names match the screen names that onResume tracks for the same filter state.
        if (isFiltered) {
            analyticsManager.trackEvent("Filtered Workouts Screen", mapOf( "activityType" to screenName))
        } else {
            analyticsManager.trackEvent("Activity Type Screen", mapOf(
                    "activityType" to screenName))
        }
    }

    /** Loads the workout cards matching the activity types  */
    private fun loadCards() {
        // The types array is passed through as is, including when it is null.
        val workoutCards = workoutCardFilterer.queryWorkouts(activityTypes)
        AppLogger.debug(TAG, "cardsDisposable got " + workoutCards.size + " workoutCards")
        this.workoutCards = workoutCards.map { workoutCardTransformer.toWorkoutCardViewData(it) }
        loadedEvent.clear()
        // Both notifications are needed: the workoutCards setter does not notify on its own, and
        // isFiltered is computed, so its binding never refreshes without an explicit change.
        notifyPropertyChanged(BR.workoutCards)
        notifyPropertyChanged(BR.filtered)
    }

    companion object {
        private const val TAG : String = "BrowseWorkoutsViewModel"
    }
}
