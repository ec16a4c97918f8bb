/*
 * Shows an active workout and the rating bottom sheet under it. onCreate first checks that the
 * workout id from the intent matches an active workout in Realm, and finishes otherwise. This
 * check runs before super.onCreate, where the component built from WorkoutDetailsModule supplies
 * the bindings, the Workout and the view model. The sheet starts hidden. It is shown once the view
 * model confirms the distance, expanded when the rating changes and hidden on submit. Its
 * visibility is reported back to the view model through setDistanceEntered. The back button hides
 * a visible sheet, and only when the sheet is already hidden does it ask the view model to end the
 * workout.
 */
package com.torlelia.android.vi.training.workoutdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.DistanceEntryBinding
import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding as WorkoutDetailsActivityBinding
import com.torlelia.android.vi.common.inject.ActivityModule
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Workout
import com.torlelia.android.vi.training.workoutdetails.rating.NoSwipeBottomSheetBehavior
import com.torlelia.android.vi.training.workoutdetails.rating.RatingEvent
import com.torlelia.android.vi.util.WorkoutHelper
import dagger.Module
import dagger.Provides
import io.realm.Realm

/**
 * Shows the details of a workout.
 */
class WorkoutDetailsActivity : BaseActivity() {

    lateinit var sheetBehavior: BottomSheetBehavior<View>

    lateinit var viewModel: WorkoutDetailsViewModel
    lateinit var binding: WorkoutDetailsActivityBinding

    /**
     * Must be set before buildComponent runs, because WorkoutDetailsModule receives it to look up
     * the workout.
     */
    lateinit var workoutId: String

    override fun createComponent(): ActivityComponent<WorkoutDetailsActivity> = buildComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before anything else, since both isWorkoutStored and buildComponent use it; a
        // missing extra throws NullPointerException here.
        workoutId = intent.getStringExtra(EXTRA_WORKOUT_ID)!!
        // A finishing activity skips injection in super.onCreate, and returns before the parts
        // that need the workout.
        if (!isWorkoutStored()) {
            AppLogger.error(TAG, "Workout $workoutId does not exist. Finishing.")
            finish()
        }

        super.onCreate(savedInstanceState)
        if (isFinishing) return

        @Suppress("UNCHECKED_CAST")
        sheetBehavior = NoSwipeBottomSheetBehavior.from(binding.ratingBottomsheet.root) as BottomSheetBehavior<View>
        // Hidden until the view model confirms the distance.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

        observeRating(sheetBehavior)
        observeVisible(sheetBehavior)
    }

    /**
     * Expands the bottom sheet when the rating changes and hides it once the rating is submitted.
     */
    private fun observeRating(behavior: BottomSheetBehavior<View>) {
        viewModel.rating.events.observe(this, RatingObserver(behavior))
    }

    /**
     * Shows the rating bottom sheet once the distance is confirmed and hides it otherwise.
     */
    private fun observeVisible(behavior: BottomSheetBehavior<View>) {
        // Null and false both hide the sheet; only true shows it.
        viewModel.distanceConfirmation.observe(this, Observer<Boolean> { confirmed ->
            if (confirmed == true) {
                // From here on, every state change is reported to the view model: any state except
                // STATE_HIDDEN counts as the distance being entered.
                behavior.addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(view: View, newState: Int) {
                            AppLogger.debug(TAG, "onStateChanged, new state: $newState")
                            viewModel.setDistanceEntered(newState != BottomSheetBehavior.STATE_HIDDEN)
                        }

                        override fun onSlide(view: View, slideOffset: Float) {
                            // Empty
                        }
                    }
                )

                // The flag is set directly as well, so the view model is told even before the
                // callback first fires.
                viewModel.setDistanceEntered(true)
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior.setHideable(true)
            } else {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        })
    }

    /**
     * Runs before super.onCreate, so it builds the app component itself; use closes the Realm even
     * if the query throws. Counts only the active workouts that WorkoutDetailsModule can provide.
     */
    private fun isWorkoutStored(): Boolean =
        AppComponentProvider.getOrCreate(this).component.realm
            .use { realm ->
                WorkoutHelper().queryActiveWorkouts(realm)
                    .equalTo("workoutId", workoutId)
                    .count() > 0
            }

    /**
     * super.onBackPressed is never called, so this method does not finish the activity itself. The
     * first press hides a visible sheet, and a press with the sheet already hidden ends the
     * workout.
     */
    override fun onBackPressed() {
        val sheetIsHidden = (sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN)

        if (!sheetIsHidden) {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else if (sheetIsHidden) {
            viewModel.endWorkout()
        }
    }

    /**
     * Provides the activity's bindings and the Workout for the component, scoped to the id read in
     * onCreate.
     */
    @Module
    class WorkoutDetailsModule(activity: AppCompatActivity, private val workoutId: String) :
        ActivityModule(activity) {

        @Provides
        fun inflateDistanceEntry(inflater: LayoutInflater): DistanceEntryBinding =
            DistanceEntryBinding.inflate(inflater)

        @Provides
        fun inflateBinding(inflater: LayoutInflater): WorkoutDetailsActivityBinding =
            WorkoutDetailsActivityBinding.inflate(inflater)

        /**
         * Uses the same active-workout query as isWorkoutStored; the !! throws if no active
         * workout with this id is found.
         */
        @Provides
        fun getWorkout(workoutHelper: WorkoutHelper, realm: Realm): Workout =
            workoutHelper.queryActiveWorkouts(realm)
                .equalTo("workoutId", workoutId).findFirst()!!
    }

    interface WorkoutDetailsComponent : ActivityComponent<WorkoutDetailsActivity>

    /**
     * Uses workoutId, so it depends on onCreate having read the extra first; createComponent
     * delegates here.
     */
    protected fun buildComponent(): WorkoutDetailsComponent =
        WorkoutDetailsComponentImpl.builder()
            .appComponent(AppComponentProvider.getOrCreate(this).component)
            .module(WorkoutDetailsModule(this, workoutId))
            .build()

    /**
     * Hands the injected view model and binding to BaseActivity.
     */
    override fun createPresenter(): BaseViewModel = viewModel

    override fun createBinding(): ViewDataBinding = binding

    /**
     * Handles only two events; any other RatingEvent is ignored. A rating change expands the sheet
     * only if it is already visible, so a hidden sheet stays hidden. Submit makes the sheet
     * hideable before hiding it.
     */
    private class RatingObserver(private val behavior: BottomSheetBehavior<*>) : Observer<RatingEvent> {
        override fun onChanged(event: RatingEvent) {
            if (event == RatingEvent.RATING_CHANGED) {
                AppLogger.debug(TAG, "Rating changed")
                if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            } else if (event == RatingEvent.SUBMIT_CLICKED) {
                AppLogger.debug(TAG, "Submit clicked")
                behavior.setHideable(true)
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    companion object {
        private const val TAG = "WorkoutDetailsActivity"
        private const val EXTRA_WORKOUT_ID = "EXTRA_WORKOUT_ID"

        /**
         * Callers must pass a non-null id. A null is stored as the extra and makes onCreate throw
         * at the !! on getStringExtra.
         */
        fun start(context: Context, workoutId: String?) {
            val intent = Intent(context, WorkoutDetailsActivity::class.java)
            intent.putExtra(EXTRA_WORKOUT_ID, workoutId)
            context.startActivity(intent)
        }
    }
}
