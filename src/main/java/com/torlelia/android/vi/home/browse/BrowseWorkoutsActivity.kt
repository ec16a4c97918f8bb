/*
 * Shows workout cards limited to a set of activity types, under a title chosen from that set.
 * Callers use the companion start method, which packs the types and a resolved title string into
 * the intent. onCreate reads both back into fields before calling super.onCreate, and
 * createComponent passes those fields into the Dagger module, which provides them to the injected
 * view model and binding. Once that call returns, the activity observes the view model's loaded
 * event and replays the list's layout animation whenever it fires.
 */
package com.torlelia.android.vi.home.browse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.component.AppComponent as ApplicationComponent
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.BrowseWorkoutsActivityBinding
import com.torlelia.android.vi.common.inject.ActivityModule
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Inject

class BrowseWorkoutsActivity : BaseActivity() {

    @Inject
    lateinit var binding: BrowseWorkoutsActivityBinding
    @Inject
    lateinit var viewModel: BrowseWorkoutsViewModel
    /**
     * Filled from the intent in onCreate; createComponent reads this and activityName, so a
     * component built before onCreate sets them would receive nulls.
     */
    private var activityTypes: Array<ActivityType>? = null
    private var activityName: String? = null

    public override fun createComponent(): BrowseWorkoutsComponent {
        return DaggerBrowseWorkoutsComponent.builder()
                .appComponent(AppComponentProvider.getOrCreate(this).component)
                .activityModule(BrowseWorkoutsModule(this, activityTypes, activityName))
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the values are in place for createComponent; a missing
        // intent or extra leaves the field null, which the view model's trackScreen reports as
        // allWorkouts.
        activityTypes = intent?.getSerializableExtra(EXTRA_ACTIVITY_TYPES) as Array<ActivityType>?
        activityName = intent?.getStringExtra(EXTRA_ACTIVITY_NAME)
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, because viewModel is a lateinit injected field and reading
        // it while unset throws.
        observeViewModel()
    }

    override fun createPresenter(): BaseViewModel? {
        return viewModel
    }

    override fun createBinding(): ViewDataBinding? {
        return binding
    }

    private fun observeViewModel() {
        // The event carries no payload; each emission replays the recycler view's layout animation
        // so newly loaded cards animate in.
        viewModel.loadedEvent.observe(this, Observer<Void?> {
            binding.recyclerView.scheduleLayoutAnimation()
        })
    }

    /**
     * Dagger
     * This module provides objects that are important to the activity that can't/shouldn't come from
     * the application component.
     */
    @Module
    class BrowseWorkoutsModule(activity: AppCompatActivity,
                               @get:Provides val activityTypes: Array<ActivityType>?,
                               private val rawActivityName: String?) : ActivityModule(activity) {

        @Provides
        fun provideBinding(inflater: LayoutInflater): BrowseWorkoutsActivityBinding {
            return BrowseWorkoutsActivityBinding.inflate(inflater)
        }

        @Provides
        fun getActivity(activity : Activity): BrowseWorkoutsActivity {
            // This cast holds only because createComponent builds the module with this activity
            // instance.
            return activity as BrowseWorkoutsActivity
        }

        /**
         * Maps a missing name to an empty string so a non-null String can be injected, for example
         * into the view model's friendlyActivityType.
         */
        @get:Provides
        val activityName : String
            get() = rawActivityName ?: ""
    }

    /**
     * Objects shared across the app come from the application component dependency; this module
     * adds only what needs the activity or its intent values.
     */
    @Component(modules = arrayOf(BrowseWorkoutsModule::class), dependencies = arrayOf(ApplicationComponent::class))
    interface BrowseWorkoutsComponent : ActivityComponent<BrowseWorkoutsActivity>

    companion object {
        const val EXTRA_ACTIVITY_TYPES : String = "EXTRA_ACTIVITY_TYPES"
        const val EXTRA_ACTIVITY_NAME : String = "EXTRA_ACTIVITY_NAME"

        /**
         * A null set puts a null array extra and yields the generic workouts title; otherwise the
         * set becomes an array that onCreate reads back.
         */
        fun start(activity: Activity, viablePlans: Set<ActivityType>?) {
            val intent = Intent(activity, BrowseWorkoutsActivity::class.java)
            val types : Array<ActivityType>? = viablePlans?.toTypedArray()
            intent.putExtra(EXTRA_ACTIVITY_TYPES, types)
            intent.putExtra(EXTRA_ACTIVITY_NAME, buildTitle(activity, viablePlans))
            activity.startActivity(intent)
        }

        /**
         * The first listed type found in the set wins, so {LONG_RUN, INTERVAL_RUN} gives the
         * intervals title because INTERVAL_RUN is checked first. A null or empty set, or a set
         * containing none of the seven listed types, keeps common_workouts.
         */
        private fun buildTitle(context : Context, viablePlans: Set<ActivityType>?): String {
            var titleId = R.string.common_workouts
            if (viablePlans != null && !viablePlans.isEmpty()) {
                when {
                    viablePlans.contains(ActivityType.INTERVAL_RUN) -> titleId = R.string.category_intervals
                    viablePlans.contains(ActivityType.FARTLEK_RUN) -> titleId = R.string.category_fartlek
                    viablePlans.contains(ActivityType.LONG_RUN) -> titleId = R.string.category_long_run
                    viablePlans.contains(ActivityType.EASY_RUN) -> titleId = R.string.category_easy_run
                    viablePlans.contains(ActivityType.TEMPO_RUN) -> titleId = R.string.category_tempo_run
                    viablePlans.contains(ActivityType.WALK_TO_RUN) -> titleId = R.string.category_walk_to_run
                    viablePlans.contains(ActivityType.WALK) -> titleId = R.string.category_walk
                }
            }
            return context.getString(titleId)
        }
    }
}
