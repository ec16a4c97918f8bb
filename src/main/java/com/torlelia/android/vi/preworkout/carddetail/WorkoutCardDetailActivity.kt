/*
 * Shows the detail screen for one workout card, opened through start with a card id in the intent.
 * onCreate reads that id and checks in Realm that a card with it exists, then hands over to the
 * base activity. createComponent builds a Dagger component that takes app-wide objects from
 * AppComponent and the card id from ActivityModule. ActivityModule loads a detached copy of the
 * card and inflates the binding, and the injected binding and view model are what the base class
 * receives.
 */
package com.torlelia.android.vi.preworkout.carddetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.torlelia.android.component.AppComponent
import com.torlelia.android.component.AppComponentProvider
import com.torlelia.android.vi.base.BaseActivity
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.base.component.ActivityComponent
import com.torlelia.android.vi.binding.WorkoutCardDetailActivityBinding
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.WorkoutCard
import dagger.Module
import dagger.Provides
import io.realm.Realm
import javax.inject.Inject

class WorkoutCardDetailActivity : BaseActivity() {
    companion object {
        /**
         * The extra key must match the one read in onCreate.
         */
        fun start(activity: Activity, cardId: String) {
            val intent = Intent(activity, WorkoutCardDetailActivity::class.java)
            intent.putExtra("EXTRA_CARD_ID", cardId)
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var binding: WorkoutCardDetailActivityBinding

    @Inject
    lateinit var viewModel: WorkoutCardDetailViewModel

    lateinit var workoutCardId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the lateinit id is set before createComponent reads
        // it; !! throws if the extra is missing.
        workoutCardId = intent.getStringExtra("EXTRA_CARD_ID")!!
        if (!hasValidWorkoutCard()) {
            AppLogger.warn("WorkoutCardDetailActivity", "Invalid workout card ID $workoutCardId")
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    private fun hasValidWorkoutCard(): Boolean {
        // use closes the Realm after counting; the check passes when at least one card has this
        // cardId.
        return AppComponentProvider.getOrCreate(this).component.realm.use { realm ->
            realm.where(WorkoutCard::class.java).equalTo("cardId", this.workoutCardId)
                    .count() > 0
        }
    }

    override fun createComponent(): Component {
        return DaggerWorkoutCardDetailComponent.builder()
                .setAppComponent(AppComponentProvider.getOrCreate(this).component)
                .setActivityModule(ActivityModule(this, this.workoutCardId))
                .build()
    }

    /**
     * Returns the injected field; a lateinit field throws if it is read before injection has set
     * it.
     */
    override fun createPresenter(): BaseViewModel {
        return viewModel
    }

    override fun createBinding(): ViewDataBinding {
        return binding
    }

    @dagger.Component(dependencies = [AppComponent::class], modules = [ActivityModule::class])
    interface Component : ActivityComponent<WorkoutCardDetailActivity>

    @Module
    class ActivityModule(activity: AppCompatActivity, private val workoutCardId: String) : com.torlelia.android.vi.common.inject.ActivityModule(activity) {

        @Provides
        fun provideActivity(activity: Activity): WorkoutCardDetailActivity {
            // Throws ClassCastException if the module was built with an activity of another type.
            return activity as WorkoutCardDetailActivity
        }

        @Provides
        fun inflateBinding(inflater: LayoutInflater): WorkoutCardDetailActivityBinding {
            return WorkoutCardDetailActivityBinding.inflate(inflater)
        }

        @Provides
        fun provideWorkoutCard(realm: Realm): WorkoutCard {
            // copyFromRealm detaches the card, so its fields stay readable after use closes the
            // Realm; !! throws when no card has this id.
            return realm.use { realm -> realm.copyFromRealm(realm.where(WorkoutCard::class.java).equalTo("cardId", workoutCardId).findFirst()!!) }
        }
    }
}
