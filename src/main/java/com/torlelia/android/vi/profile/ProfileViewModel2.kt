/*
 * Backs a data-bound profile screen with values read from one Realm: summary stat tiles, a Google
 * Fit tile pager, a personal-records pager and a paged workout history list, plus a heart-rate
 * animation driven by event-bus events. onStart rebuilds everything, sets the first GoogleFitData
 * row's polling interval to one minute and listens for Google Fit changes; onStop removes those
 * listeners and sets the interval to thirty minutes, so the two calls must stay paired. Event
 * handlers receive events only between register and unregister. Pager fragments are swapped in and
 * out of binding containers through the shared FragmentManager. Every method that queries the
 * realm must run before closeRealm.
 */
package com.torlelia.android.vi.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentManager
import com.google.common.collect.ImmutableList
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.ProfileBinding
import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.client.ViClientException
import com.torlelia.android.vi.device.ProximityState
import com.torlelia.android.vi.device.sensor.ProximityHandler
import com.torlelia.android.vi.device.sensor.ProximityHandler.EarPosition
import com.torlelia.android.vi.fit.GoogleAuthorizeActivity
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.GoogleFitData
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint
import com.torlelia.android.vi.models.data.converters.TrackPointConverter
import com.torlelia.android.vi.models.data.transfer.platform.response.GetWorkoutResponse
import com.torlelia.android.vi.profile.account.AccountActivity
import com.torlelia.android.vi.settings.SettingsActivity
import com.torlelia.android.vi.setup.common.util.SetupUtils
import com.torlelia.android.vi.training.workoutdetails.WorkoutDetailsActivity
import com.torlelia.android.vi.util.RealmHelper
import com.torlelia.android.vi.util.UiUtils
import com.torlelia.android.vi.util.WorkoutHelper
import com.torlelia.android.vi.util.WorkoutQueries2
import com.torlelia.android.vi.units.UnitFormatter
import com.torlelia.android.vi.widget.old.ViAnimatedView
import com.torlelia.android.vi.widget.old.grid.GridAdapter
import com.torlelia.android.vi.widget.old.grid.GridItem
import com.torlelia.android.vi.widget.old.grid.PagerFragment
import com.torlelia.vi.training.events.hardware.HeartRateEvent
import com.torlelia.vi.training.util.DateFormats
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import javax.inject.Provider
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * When the animated heart view reports completion, this class feeds itself a BOTH_EARS reading,
 * which counts as near and starts the animation again.
 */
class ProfileViewModel2(
    private val activity: AppCompatActivity,
    private val binding: ProfileBinding,
    val headerViewModel: ProfileViewModel,
    private val unitsEngine: UnitFormatter,
    private val realm: Realm,
    private val personalRecordsMaker: Provider<AchievementMapper>,
    private val viClient: ApiClient,
    proximityController: ProximityHandler,
    private val eventBus: com.google.common.eventbus.EventBus,
    private val workoutHelper: WorkoutHelper,
    private val fragmentManager: FragmentManager) : BaseObservable(), ViAnimatedView.OnCompleteAnimationListener {

    /**
     * True only after the last updatePersonalRecords built at least one record.
     */
    var isPersonalRecordsShown = false
        private set
    /**
     * A live query over every GoogleFitData row; only the first row is read for tiles and for the
     * polling interval.
     */
    private val googleFitResults: RealmResults<GoogleFitData>
    /**
     * Null until the first reading; null counts as not near.
     */
    private var proximityState: EarPosition? = null

    /**
     * Shown until the first HeartRateEvent arrives.
     */
    var heartRateText: String = "..."
        private set

    /**
     * Set only in init, when the proximity handler already has an ear position at construction
     * time.
     */
    var isProximitySensorAvailable = false
        private set

    var statItems: List<StatItem> = emptyList()
        private set

    /**
     * Holds resource ids for the label and icon plus a value that is already formatted for
     * display.
     */
    class StatItem(val nameRes: Int, val iconRes: Int, val value: String)

    /**
     * Sends a tapped history row's id to openWorkoutDetails.
     */
    private val itemClickListener = object : WorkoutItemClickListener {
        override fun onItemClick(item: WorkoutHistoryItem) {
            openWorkoutDetails(item.id)
        }
    }

    /**
     * Maps history rows to their layout and passes the click listener to each row as an extra
     * binding variable.
     */
    private val runningTotalsItemBinding: ItemBinding<WorkoutHistoryItem> = ItemBinding.of<WorkoutHistoryItem>(OnItemBindClass<WorkoutHistoryItem>()
            .map(WorkoutHistoryItem::class.java, 20,
                    R.layout.profile_workout_history_item)).bindExtra(125, itemClickListener)

    val workoutItemBinding: ItemBinding<WorkoutHistoryItem>
        get() = runningTotalsItemBinding

    /**
     * update() diffs the new list against the old one with WorkoutHistoryItemCallback, so only
     * changed rows are notified.
     */
    val workoutItems = DiffObservableList<WorkoutHistoryItem>(WorkoutHistoryItemCallback())

    /**
     * Refreshed by loadWorkoutHistory, but not by loadMoreWorkouts.
     */
    private var workoutCount = countWorkouts()

    /**
     * True once the Google Fit container holds any child view, which happens only after
     * updateGoogleFitTiles has added its pager.
     */
    @get:JvmName("isGoogleFitOn")
    val isGoogleFitVisible: Boolean
        get() {
            val googleFitContainer = binding.profileStatistics.googleFitContainer
            return googleFitContainer.childCount != 0
        }

    @get:JvmName("hasStatItems")
    val hasStatItems: Boolean
        get() = statItems.isNotEmpty()

    /**
     * Only LEFT_EAR and BOTH_EARS count as near; null and any other position do not.
     */
    val isProximityNear: Boolean
        get() = proximityState == EarPosition.LEFT_EAR || proximityState == EarPosition.BOTH_EARS

    @get:JvmName("hasWorkoutItems")
    val hasWorkoutItems: Boolean
        get() = workoutItems.size > 0

    /**
     * For example, with 12 workouts and 5 shown this is true; after loadMoreWorkouts shows all 12
     * it becomes false.
     */
    @get:JvmName("hasMoreWorkouts")
    val hasMoreWorkouts: Boolean
        get() = workoutCount > workoutItems.size



    /**
     * Replays the handler's current reading through the event path, so the animation can start
     * before any event arrives.
     */
    init {
        googleFitResults = realm.where(GoogleFitData::class.java).findAll()

        binding.profileHeartRate.animatedHrView2.setAssetsFrameFolder("animations/hr_profile")

        // A null position means no reading is available, and the availability flag stays false.
        val earPosition = proximityController.earPosition
        if (earPosition != null) {
            onProximitySensorState(ProximityState(earPosition))
            isProximitySensorAvailable = true
        }
    }

    override fun onAnimationComplete() {
        onProximitySensorState(ProximityState(EarPosition.BOTH_EARS))
    }

    /**
     * Builds a new binding on every call rather than caching one.
     */
    fun getRunningTotalsItemBinding(): ItemBinding<StatItem> {
        val itemBinding = ItemBinding.of<StatItem>(20, R.layout.profile_running_totals_item)
        return itemBinding
    }

    /**
     * History is reloaded last, after the tiles, stats and records have been rebuilt.
     */
    private fun updateAll() {
        updateGoogleFitTiles()
        updateStats()
        updatePersonalRecords()

        loadWorkoutHistory()
    }

    fun onStart() {
        updateAll()

        // Refreshes every bound property at once, on top of the per-property notifications sent
        // during updateAll.
        notifyChange()

        binding.profileRunningTotals.list.visibility = View.VISIBLE
        // 60000 ms is one minute; onStop sets 1800000 ms, which is thirty minutes.
        setPollingInterval(60000)
        // Rebuilds the Google Fit tiles on every change to the query results; onStop removes all
        // listeners again.
        googleFitResults.addChangeListener(RealmChangeListener<RealmResults<GoogleFitData>> { updateGoogleFitTiles() })
    }

    fun onStop() {
        googleFitResults.removeAllChangeListeners()
        setPollingInterval(1800000)
    }

    /**
     * Guava's EventBus throws IllegalArgumentException when unregistering an object that is not
     * registered.
     */
    fun unregister() {
        eventBus.unregister(this)
    }

    fun register() {
        eventBus.register(this)
    }

    /**
     * After this, the realm and googleFitResults can no longer be used, so it must follow onStop.
     */
    fun closeRealm() {
        realm.close()
    }

    @com.google.common.eventbus.Subscribe
    fun onHeartRateUpdate(event: HeartRateEvent) {
        val heartRate = event.heartRate
        heartRateText = unitsEngine.formatBeatsOrFallback(heartRate, UnitFormatter.FormatStyle.NONE,
                R.string.common_ellipsis)
        setHeartRateAnimating(heartRate <= 0)

        notifyPropertyChanged(96)
    }

    @com.google.common.eventbus.Subscribe
    fun onProximitySensorState(event: ProximityState) {
        setProximityState(event.reading)

        if (isProximityNear) {
            startHeartRateAnimation()
        }
    }

    /**
     * Launches the account screen with a shared-element transition on the ribbon, using the
     * ribbon's transitionName.
     */
    fun openAccount(v: View) {
        val ribbon = binding.ribbon
        AccountActivity.start(activity,
                UiUtils.makeSingleTransitionOptions(activity, ribbon, ribbon.transitionName))
    }

    /**
     * Takes the current row count plus PAGE_SIZE from a fresh sorted query, e.g. 5 shown of 23
     * gives 15 rows.
     */
    fun loadMoreWorkouts(v: View) {
        val count = workoutItems.size
        val workouts = workoutHelper.findAllSorted(realm)
        workoutItems.update(workouts.take(count + PAGE_SIZE).map{ toWorkoutHistoryItem(it) })
        notifyPropertyChanged(50)
    }

    fun openSettings(v: View) {
        SettingsActivity.start(activity, null)
    }

    fun connectGoogleFit(v: View) {
        // Request code 7 is the one onActivityResult checks.
        GoogleAuthorizeActivity.start(activity, 7)
    }

    /**
     * Only logs the result; request 7 with result 3 gets an extra log line, and no state changes.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        AppLogger.debug(TAG, "onActivityResult for requestCode: $requestCode, resultCode: $resultCode")
        if (requestCode == 7 && resultCode == 3) {
            AppLogger.debug(TAG, "Google auth failed")
        }
    }

    /**
     * Opens details at once when the workout already has track points; otherwise it fetches them,
     * stores them, and opens details only on success. The !! throws if no active workout has this
     * id.
     */
    fun openWorkoutDetails(workoutId: String) {
        val workout = workoutHelper.queryActiveWorkouts(realm)
                .equalTo("workoutId", workoutId)
                .findFirst()!!

        if (workout.workoutTrackPoints.isEmpty()) {
            binding.progressBar.visibility = View.VISIBLE

            viClient.getWorkout(workout.workoutId, object : ApiClient.SuccessCallback<GetWorkoutResponse> {
                override fun onSuccess(data: GetWorkoutResponse) {
                    val response = data as GetWorkoutResponse

                    // Each fetched point is converted into a new WorkoutTrackPoint and attached to
                    // the workout inside a single write transaction.
                    realm.executeTransaction(object : Realm.Transaction {
                        override fun execute(transactionRealm: Realm) {
                            for (trackPointData in response.trackingPoints) {
                                val existingPoint = WorkoutTrackPoint()
                                TrackPointConverter.updateDao(existingPoint, trackPointData)

                                workout.addWorkoutTrackPoint(existingPoint)
                            }
                        }
                    })

                    // The progress bar is hidden only after the points are stored, just before the
                    // details screen opens.
                    binding.progressBar.visibility = View.GONE
                    WorkoutDetailsActivity.start(activity, workoutId)
                }
            }, object : ApiClient.ErrorCallback {
                override fun onError(exception: ViClientException) {
                    binding.progressBar.visibility = View.GONE

                    // Skips the dialog when the activity is already finishing.
                    if (!activity.isFinishing) {
                        AlertDialog.Builder(activity)
                                .setTitle(R.string.workout_details_failed_to_retrieve_title)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                    }
                }

            })
        } else {
            WorkoutDetailsActivity.start(activity, workoutId)
        }
    }

    /**
     * Returns without changes when there is no Google Fit row or when steps or calories are
     * missing. Steps are truncated to an integer, e.g. 1234.7 is shown as 1234.
     */
    private fun updateGoogleFitTiles() {
        val result = RealmHelper.firstOptional(googleFitResults)
        if (!result.isPresent) {
            return
        }

        val googleFitData = result.get()
        val steps = googleFitData.steps
        val calories = googleFitData.calories
        if (steps.isPresent && calories.isPresent) {
            val gridItems = ArrayList<GridItem>()
            gridItems.add(GridItem(R.drawable.ic_step_rate,
                    steps.get().toInt().toString(), activity.getString(R.string.units_steps)))
            gridItems.add(GridItem(R.drawable.ic_calories,
                    unitsEngine.formatCaloriesWithUnits(calories.get().toDouble(),
                            UnitFormatter.ValueFormat.NONE, UnitFormatter.FormatStyle.NONE),
                    activity.getString(R.string.units_calories)))

            val container = binding.profileStatistics.googleFitContainer
            // Removes the previous pager first, so repeated refreshes do not stack fragments in
            // one container.
            removeFragment(container.id)
            SetupUtils.addFragment(fragmentManager, binding.profileStatistics.googleFitContainer.id,
                    PagerFragment.newInstance(2, gridItems, -1))
            notifyPropertyChanged(54)
        }
    }

    /**
     * Writes nothing when there is no GoogleFitData row.
     */
    private fun setPollingInterval(intervalMillis: Int) {
        if (!googleFitResults.isEmpty()) {
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    val googleFit = googleFitResults.first()!!
                    googleFit.setPollingIntervalMillis(intervalMillis)
                }
            })
        }
    }

    private fun startHeartRateAnimation() {
        setHeartRateAnimating(true)
        notifyPropertyChanged(96)
    }

    private fun setHeartRateAnimating(animating: Boolean) {
        if (animating) {
            // Skips the start call while the animation is already running, so a running cycle is
            // not restarted.
            if (!binding.profileHeartRate.animatedHrView2.isRunning()) {
                binding.profileHeartRate.animatedHrView2.start(activity, true)
            }
        } else {
            binding.profileHeartRate.animatedHrView2.stop()
        }
    }

    /**
     * Builds tiles only for non-zero totals, in the order distance, calories, time, elevation,
     * pace.
     */
    private fun updateStats() {
        val statItems = ImmutableList.Builder<StatItem>()
        val unitSystem = unitsEngine.unitSystem
        var paceMinuteRate = 0.0
        val distance = WorkoutQueries2.aggregateField(realm, "distance").toDouble()
        val duration = WorkoutQueries2.aggregateField(realm, "durationSeconds").toDouble()
        val calories = WorkoutQueries2.aggregateField(realm, "calories").toInt()
        val climb = WorkoutQueries2.aggregateField(realm, "climb").toDouble()

        // For example, 10000 distance and 3000 s give 3000 / 10 = 300 s per km, which is a pace of
        // 5.0 minutes.
        if (distance > 0 && duration > 0) {
            val paceSecondRate = duration / (distance / 1000) //sec per km
            paceMinuteRate = paceSecondRate / 60
        }

        if (distance != 0.0) {
            // Distance is truncated to a whole number before formatting, e.g. 10432.8 becomes
            // 10432.0.
            statItems.add(StatItem(unitSystem.getDistanceUnitResId(false),
                    R.drawable.ic_distance,
                    unitsEngine.formatDistanceAbbreviated(distance.toInt().toDouble())))
        }

        if (calories != 0) {
            statItems.add(StatItem(R.string.units_calories,
                    R.drawable.ic_calories,
                    unitsEngine.formatCaloriesWithUnits(calories.toDouble(),
                            UnitFormatter.ValueFormat.NONE, UnitFormatter.FormatStyle.NONE)))
        }

        if (duration > 0.0) {
            statItems.add(StatItem(R.string.profile_time,
                    R.drawable.ic_duration,
                    unitsEngine.formatSecondsDuration(duration.toInt())))
        }

        if (climb > 0.0) {
            statItems.add(StatItem(R.string.profile_elevation,
                    R.drawable.ic_climb,
                    unitsEngine.formatElevationAbbreviated(climb)))
        }

        if (paceMinuteRate > 0.0) {
            statItems.add(StatItem(R.string.profile_average_pace,
                    R.drawable.ic_pace,
                    unitsEngine.formatPaceMinutes(paceMinuteRate)))
        }

        this.statItems = statItems.build()
        notifyPropertyChanged(32)
    }

    private fun updatePersonalRecords() {
        // Asks the provider for a mapper on every refresh and builds the records from the realm.
        val personalRecords = personalRecordsMaker.get().buildAchievements(activity, realm)

        val isEmpty = personalRecords.isEmpty()
        val container = binding.profilePersonalRecords.containerPersonalRecords
        // The old pager is always removed, and a new one is added only when records exist.
        removeFragment(container.id)
        if (!isEmpty) {
            showPersonalRecords(personalRecords)
        }

        isPersonalRecordsShown = !isEmpty
        notifyPropertyChanged(40)
    }

    private fun removeFragment(containerId: Int) {
        // commit() schedules the removal rather than running it immediately; nothing happens when
        // the container has no fragment.
        val oldFragment = fragmentManager.findFragmentById(containerId)
        if (oldFragment != null) {
            fragmentManager.beginTransaction().remove(oldFragment).commit()
        }
    }

    private fun showPersonalRecords(personalRecords: ArrayList<GridItem>) {
        binding.profilePersonalRecords.personalRecordsHeader.visibility = View.VISIBLE

        val container = binding.profilePersonalRecords.containerPersonalRecords
        container.visibility = View.VISIBLE
        // Adds a two-column pager of record tiles that uses GridAdapter.NO_LAYOUT.
        SetupUtils.addFragment(fragmentManager, container.id,
                PagerFragment.newInstance(2, personalRecords, GridAdapter.NO_LAYOUT))
    }

    private fun loadWorkoutHistory() {
        // Resets the list to FIRST_PAGE_SIZE rows even if more were loaded before, e.g. 15 rows
        // shown drop back to 5 on onStart.
        val workouts = workoutHelper.findAllSorted(realm)
        workoutItems.update(workouts.map{ toWorkoutHistoryItem(it) }.take(FIRST_PAGE_SIZE))
        workoutCount = countWorkouts()

        notifyPropertyChanged(8)
        notifyPropertyChanged(50)
        notifyPropertyChanged(66)
    }

    /**
     * Runs the full sorted query only to read its size.
     */
    private fun countWorkouts(): Int = workoutHelper.findAllSorted(realm).size

    /**
     * Formats the start date, the title from WorkoutHelper and the distance into display strings.
     */
    private fun toWorkoutHistoryItem(workout: Workout): WorkoutHistoryItem {
        return WorkoutHistoryItem(id = workout.workoutId,
                date = DateFormats.formatShortDate(workout.startTime.time),
                workoutName = workoutHelper.getTitle(activity, workout),
                volume = unitsEngine.formatDistanceAbbreviated(workoutHelper.getDistance(workout).toDouble()))
    }

    private fun setProximityState(newState: EarPosition) {
        proximityState = newState
        notifyPropertyChanged(122)
    }

    /**
     * Both checks compare only ids, so a row whose date, name or volume changes under the same id
     * is not redrawn.
     */
    private class WorkoutHistoryItemCallback : DiffObservableList.Callback<WorkoutHistoryItem> {
        override fun areItemsTheSame(oldItem: WorkoutHistoryItem?, newItem: WorkoutHistoryItem?)
                = oldItem?.id == newItem?.id
        override fun areContentsTheSame(oldItem: WorkoutHistoryItem?, newItem: WorkoutHistoryItem?)
                = oldItem?.id == newItem?.id
    }

    companion object {
        private const val TAG = "ProfileViewModel"
        /**
         * First-load row count; PAGE_SIZE is added on each loadMoreWorkouts call.
         */
        private val FIRST_PAGE_SIZE = 5
        private val PAGE_SIZE = 10
    }
}
