/*
 * Hosts the workout filter screen. onCreate first reads the optional activity types from the
 * launching intent. super.onCreate then builds the Dagger component with an ActivityModule
 * carrying those types and fills the injected fields. The activity finishes once the view model
 * reports a filter result. start packs the caller's set into an array extra, which onCreate reads
 * back.
 */
package com.torlelia.android.vi.home.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.ActivityWorkoutCardFilterBinding
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import dagger.Module
import javax.inject.Inject

class WorkoutCardFilterActivity : BaseActivity() {

    interface Component: ActivityComponent<WorkoutCardFilterActivity>

    /**
     * Created in buildComponent, so it holds activityTypes exactly as they were read from the
     * intent at that moment.
     */
    @Module
    class ActivityModule(
        private val activityTypes: Array<ActivityType>?,
        activity: AppCompatActivity
    ) : com.torlelia.android.vi.common.inject.ActivityModule(
        activity
    ) {

        /**
         * Throws ClassCastException if given any other activity.
         */
        fun castActivity(activity: Activity): WorkoutCardFilterActivity {
            return activity as WorkoutCardFilterActivity
        }

        fun inflateBinding(inflater: LayoutInflater): ActivityWorkoutCardFilterBinding {
            return ActivityWorkoutCardFilterBinding.inflate(inflater)
        }

    }

    /**
     * These are lateinit, so reading them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var binding: ActivityWorkoutCardFilterBinding
    @Inject
    lateinit var viewModel: WorkoutCardFilterViewModel
    @Inject
    lateinit var workoutFilterer: WorkoutFilters

    /**
     * Stays null when the activity was started with no types.
     */
    private var activityTypes : Array<ActivityType>? = null

    override fun createComponent(): ActivityComponent<WorkoutCardFilterActivity> = buildComponent()

    protected fun buildComponent(): Component =
        WorkoutCardFilterComponent.builder()
            .appComponent(AppComponentProvider.getOrCreate(this).component)
            .activityModule(ActivityModule(activityTypes, this))
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity types must be known before the component is built in super.onCreate
        activityTypes = intent?.getSerializableExtra(EXTRA_ACTIVITY_TYPES) as Array<ActivityType>?
        super.onCreate(savedInstanceState)
        // The observer is tied to this activity's lifecycle. Both results close the screen, so it
        // ends whether filters were set or canceled.
        viewModel.filterResult.observe(this, Observer {
            when (it) {
                WorkoutCardFilterViewModel.FilterResult.FILTER_SET -> finish()
                WorkoutCardFilterViewModel.FilterResult.FILTER_CANCELED -> finish()
            }
        })
    }

    override fun createPresenter(): BaseViewModel = viewModel
    override fun createBinding(): ViewDataBinding = binding

    companion object {

        private const val EXTRA_ACTIVITY_TYPES = "EXTRA_ACTIVITY_TYPES"

        fun start(activity: Activity, activityTypes: Set<ActivityType>?) {
            val intent = Intent(activity, WorkoutCardFilterActivity::class.java)
            // A null set stores a null extra, which onCreate reads back as null activity types.
            intent.putExtra(EXTRA_ACTIVITY_TYPES, activityTypes?.let { t -> t.toTypedArray() })
            activity.startActivity(intent)
        }
    }
}
