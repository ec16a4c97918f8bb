/*
 * Hosts the workout customization screen for one activity type, which callers pass in through
 * start as an intent extra. onCreate reads that extra before calling the base onCreate, and
 * buildComponent passes it into the ActivityBinder module when it assembles the dependency
 * component that injects the screen binding and the WorkoutCustomizer view model. Those injected
 * objects are returned to the base class as its binding and its presenter.
 */
package com.torlelia.android.vi.preworkout.customize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.binding.CustomizePickerDialogBinding
import com.torlelia.android.vi.binding.CustomizeWorkoutActivityBinding
import com.torlelia.android.vi.common.inject.ActivityModule
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import javax.inject.Inject

class CustomizeWorkoutActivity : BaseActivity() {

    /**
     * This is set only from the intent extra in onCreate, and reading it before that throws.
     */
    lateinit var activityType: ActivityType

    @Inject
    lateinit var binding: CustomizeWorkoutActivityBinding

    @Inject
    lateinit var viewModel: WorkoutCustomizer

    interface ActivityComponent : com.torlelia.android.vi.base.component.ActivityComponent<CustomizeWorkoutActivity>

    companion object {
        fun start(activity: Activity, activityType: ActivityType) {
            val intent = Intent(activity, CustomizeWorkoutActivity::class.java)
            // This key must match the one read back in onCreate.
            intent.putExtra("EXTRA_WORKOUT_TYPE", activityType)
            activity.startActivity(intent)
        }
    }

    override fun createComponent() = buildComponent()

    protected fun buildComponent(): ActivityComponent =
        CustomizeWorkoutComponent.builder()
            .component(AppComponentProvider.getOrCreate(this).component)
            .activityModule(ActivityBinder(this, activityType))
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned ahead of super.onCreate so the lateinit value is set before anything
        // builds the component. The cast throws if the extra is missing or is not an ActivityType.
        this.activityType = intent.getSerializableExtra("EXTRA_WORKOUT_TYPE") as ActivityType
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): BaseViewModel = viewModel

    override fun createBinding(): ViewDataBinding = binding

    class ActivityBinder(activity: AppCompatActivity, private val activityType: ActivityType) : ActivityModule(activity) {
        /**
         * This throws ClassCastException if it is given any other activity.
         */
        fun asWorkoutActivity(activity: Activity): CustomizeWorkoutActivity =
            activity as CustomizeWorkoutActivity

        fun inflateBinding(inflater: LayoutInflater): CustomizeWorkoutActivityBinding =
            CustomizeWorkoutActivityBinding.inflate(inflater)

        fun inflatePickerBinding(inflater: LayoutInflater): CustomizePickerDialogBinding =
            CustomizePickerDialogBinding.inflate(inflater)
    }
}
