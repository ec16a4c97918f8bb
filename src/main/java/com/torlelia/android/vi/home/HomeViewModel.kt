/*
 * Backs the Home screen. onCreate checks for a stored user and otherwise signs out. With a user,
 * it registers for user config events, listens to every stored TrainingPlan and WorkoutCard,
 * builds the list, and starts a plan refresh, a subscription check and a dialog check. loadItems
 * rebuilds homeItems from scratch on every plan or card change and after every refresh, then calls
 * notifyChange for the layout. Dialogs never show directly; they are enqueued on dialogManager.
 * onCleared undoes what onCreate set up and closes the Realm.
 */
package com.torlelia.android.vi.home

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import com.google.common.eventbus.EventBus
import com.google.common.eventbus.Subscribe
import com.segment.analytics.Analytics
import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.billing.SubscriptionManager
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.home.cache.AppReviewDialog
import com.torlelia.android.vi.home.factory.LegalRightsUseCase
import com.torlelia.android.vi.home.racebanner.RaceBannerListener
import com.torlelia.android.vi.home.racebanner.RaceBannerViewData
import com.torlelia.android.vi.home.referrals.ReferralDialog
import com.torlelia.android.vi.home.workout.WorkoutSession
import com.torlelia.android.vi.home.workout.WorkoutSummary
import com.torlelia.android.vi.home.workout.category.WorkoutCategory
import com.torlelia.android.vi.home.workout.plan.PlanStage
import com.torlelia.android.vi.home.workout.plan.TrainingPlanRefresher
import com.torlelia.android.vi.home.workout.plan.WorkoutPlanFactory
import com.torlelia.android.vi.home.workout.store.stats.WorkoutStatsStore
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.WorkoutCard
import com.torlelia.android.vi.models.data.access.plan.TrainingPlan
import com.torlelia.android.vi.models.data.transfer.platform.request.TrainingPlanRefreshRequest
import com.torlelia.android.vi.models.data.transfer.platform.response.PaywallTriggers
import com.torlelia.android.vi.models.data.transfer.platform.response.TrainingPlanRefreshResponse
import com.torlelia.android.vi.paywall.PaywallUseCase
import com.torlelia.android.vi.preferences.AppPreferences
import com.torlelia.android.vi.settings.device.SignOutManager
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.util.UserConfigHelper
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.util.WorkoutHelper
import com.torlelia.android.vi.widget.WidgetModel
import com.torlelia.vi.training.models.data.access.workouts.ActivityType
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import org.joda.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Home: the training plan's cards (or, without a plan, the stored workout cards), the race banner,
 * the curated first run, and the queue of dialogs shown over it.
 */
class HomeViewModel(
    private val activity: AppCompatActivity,
    private val analyticsManager: AnalyticsManager,
    private val sharedPreferencesManager: AppPreferences,
    private val handler: Handler,
    private val realm: Realm,
    private val userHelper: UserHelper,
    private val workoutHelper: WorkoutHelper,
    private val homeNavigator: HomeNavigator,
    private val paywallUseCase: PaywallUseCase,
    private val onboardingScreen: SetupStep?,
    private val legalRightsUseCase: LegalRightsUseCase,
    private val appReviewDialogProvider: Provider<AppReviewDialog>,
    private val dialogManager: DialogManager,
    private val refreshHandler: Handler,
    private val trainingPlanRefresher: TrainingPlanRefresher,
    private val workoutSession: WorkoutSession,
    private val workoutPlanFactory: WorkoutPlanFactory,
    val curatedFirstRunHelper: CuratedFirstRunHelper,
    private val subscriptionManager: SubscriptionManager,
    private val referralDialogProvider: Provider<ReferralDialog>,
    private val analytics: Analytics,
    private val signOutManager: SignOutManager,
    private val eventBus: EventBus,
    private val workoutStatsStore: WorkoutStatsStore
) : BaseViewModel(), HomeViewModel2 {

    val curatedFirstRun: ObservableBoolean
        get() = curatedFirstRunHelper.curatedFirstRun

    /** A card opens its detail screen. */
    private val cardClickListener = object : OnResultListener {
        override fun onResult(workoutCard: WorkoutCardViewData) {
            homeNavigator.openCardDetail(workoutCard.cardId)
        }
    }

    /**
     * The customize row opens the plan chatbot at the personalize stage.
     */
    private val customizePlanItem = HomeItemViewModel { homeNavigator.openChatBot(PlanStage.PERSONALIZE_TRAINING) }

    /** A workout kind tile opens the library at that kind. */
    private val categoryClickListener = WidgetModel { tile ->
        (tile as? WorkoutCategory)?.let { homeNavigator.openBrowseWorkouts(setOf(it.activityType)) }
    }

    /**
     * Each item's class picks its layout. Race banners, cards and category tiles also receive
     * their click listener as a binding extra.
     */
    val itemBinding: ItemBinding<Any> = ItemBinding.of(OnItemBindClass<Any>()
        .map(WorkoutSummary::class.java, BR.header, R.layout.plan_header)
        .map(RaceBannerViewData::class.java) { binding, _, _ ->
            binding.set(BR.viewModel, R.layout.race_banner).bindExtra(BR.raceBannerClickListener, raceBannerEventListener)
        }
        .map(WorkoutCardViewData::class.java) { binding, _, _ ->
            binding.set(BR.item, R.layout.workout_card).bindExtra(BR.listener, cardClickListener)
        }
        .map(HomeItemViewModel::class.java, BR.item, R.layout.customize_plan_button)
        .map(WorkoutCategory::class.java) { binding, _, _ ->
            binding.set(BR.item, R.layout.workout_category).bindExtra(BR.categoryClickListener, categoryClickListener)
        })

    /** Race banner, plan header and cards, the customize button and the workout kinds; not-done cards before completed ones. */
    var homeItems: List<Any> = emptyList()
        private set

    /**
     * Starts true, and stays true until the first plan refresh answers.
     */
    var isLoading: Boolean = true
        private set

    /** The stored plan's week is over and could not be refreshed. */
    var isSectionVisible: Boolean = false
        private set

    /**
     * loadItems always adds customizePlanItem, so this is true after the first build, even with no
     * plan and no cards.
     */
    val isContentReady: Boolean
        get() = homeItems.isNotEmpty()

    /**
     * This is the same observable as curatedFirstRun.
     */
    override val bannerState: ObservableBoolean
        get() = curatedFirstRunHelper.curatedFirstRun

    override var subtitleText: String = ""
        private set

    override var workoutCard: WorkoutCardViewData? = null
        private set

    override val raceBanner = RaceBannerViewData()

    /**
     * A banner without a card id ignores the click.
     */
    override val raceBannerEventListener = object : RaceBannerListener {
        override fun onViewDataUpdated(viewData: RaceBannerViewData) {
            viewData.getCardId()?.let { homeNavigator.openCardDetail(it) }
        }
    }

    override val workoutSummaryClickListener: OnResultListener
        get() = cardClickListener

    /**
     * Keeps the last non-null status that refreshes reported; the edit-plan button reads it.
     */
    private var planStatus: TrainingPlanRefreshResponse.Status? = null

    /**
     * These are live results of all rows. Keeping them as fields keeps the change listeners
     * attached.
     */
    private val plans: RealmResults<TrainingPlan> = realm.where(TrainingPlan::class.java).findAll()
    private val cards: RealmResults<WorkoutCard> = realm.where(WorkoutCard::class.java).findAll()
    private val plansListener = RealmChangeListener<RealmResults<TrainingPlan>> { loadItems() }
    private val cardsListener = RealmChangeListener<RealmResults<WorkoutCard>> { loadItems() }
    /**
     * Set only after a user is found. onCleared reads it, because Guava's EventBus throws when
     * unregistering an object never registered.
     */
    private var registered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Home is only for a signed-in user; without one, start over at the splash screen.
        if (!userHelper.findUser(realm).isPresent) {
            AppLogger.info(TAG, "No user stored, signing out")
            signOutManager.signOut()
            // Returning here skips every listener, refresh and dialog below.
            return
        }
        eventBus.register(this)
        registered = true
        plans.addChangeListener(plansListener)
        cards.addChangeListener(cardsListener)
        // The stored data is shown at once, before the refresh answers.
        loadItems()
        // A null action asks for a plain refresh, without resetting or skipping a week.
        refreshPlan(null)
        // The status arrives on an io thread; the paywall is shown from the main thread.
        subscriptionManager.updateSubscriptionStatus({ handler.post { paywallUseCase.restorePurchases(); showPaywall() } }, { handler.post { showPaywall() } })
        // Posted, so the dialogs are checked after onCreate has finished.
        handler.post { checkDialogs() }
    }

    override fun trackScreen(args: Bundle?) {
        analyticsManager.trackScreen("Home Screen")
    }

    override fun onResume() {
        raceBanner.resumeCountdown()
        // This runs on every resume. The stored id is cleared on use, so a card opens only once.
        openDeepLinkedCard()
    }

    override fun onPause() {
        raceBanner.stopTimer()
    }

    override fun onStop() {
        // The stop time is saved on each stop, for other code to read.
        sharedPreferencesManager.setHomeActivityStoppedAt(LocalDateTime.now())
    }

    override fun onCleared() {
        if (registered) eventBus.unregister(this)
        plans.removeChangeListener(plansListener)
        cards.removeChangeListener(cardsListener)
        raceBanner.stopTimer()
        // The Realm is closed last, after the listeners on its results are removed.
        realm.close()
    }

    /** A user config update can bring legal changes, a referral reward or a chatbot address. */
    @Subscribe
    fun onUserConfigUpdated(result: UserConfigHelper.UpdateResult) {
        // A failed config update brings nothing new, so no dialog check follows.
        if (result.isSuccess()) handler.post { checkDialogs() }
    }

    fun onPrimaryClick(@Suppress("UNUSED_PARAMETER") v: View) {
        homeNavigator.openProfile()
    }

    fun onEditTrainingPlanClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // PLAN_COMPLETE opens the end-of-plan stage. Any other status, null included, opens
        // personalization.
        homeNavigator.openChatBot(if (planStatus == TrainingPlanRefreshResponse.Status.PLAN_COMPLETE) PlanStage.END_PLAN else PlanStage.PERSONALIZE_TRAINING)
    }

    fun onWorkoutLibraryClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Passing null opens the library with no kind chosen, unlike a category tile.
        homeNavigator.openBrowseWorkouts(null)
    }

    private fun refreshPlan(action: TrainingPlanRefreshRequest.Action?) {
        setLoading(true)
        trainingPlanRefresher.refreshPlan(action) { result, status ->
            AppLogger.debug(TAG, "Plan refresh: $result, status $status")
            // A null status keeps the previous one; an earlier PLAN_COMPLETE survives a refresh
            // that reports none.
            planStatus = status ?: planStatus
            // Only an OUTDATED result shows the section; every other result hides it. BR.outdated
            // is the binding name for this flag.
            isSectionVisible = result == TrainingPlanRefresher.RefreshResult.OUTDATED
            notifyPropertyChanged(BR.outdated)
            setLoading(false)
            // Rebuilt here too, because a refresh can change planStatus and loading without
            // touching Realm.
            loadItems()
            // The two buttons start new refreshes, with RESET_WEEK or SKIP_WEEK. Each one shows
            // loading again and may enqueue this dialog again.
            if (status == TrainingPlanRefreshResponse.Status.ACTION_REQUIRED) {
                dialogManager.enqueue(workoutPlanFactory.create(
                    { refreshPlan(TrainingPlanRefreshRequest.Action.RESET_WEEK) },
                    { refreshPlan(TrainingPlanRefreshRequest.Action.SKIP_WEEK) }))
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
        notifyPropertyChanged(BR.loading)
    }

    private fun loadItems() {
        val plan = plans.firstOrNull()
        val items = mutableListOf<Any>()
        // The first race card, in stored order, whose unlock end is still ahead. A card with no
        // end date never qualifies.
        val race = cards.firstOrNull { it.race == true && it.getUnlockDateEnd()?.isAfterNow == true }
        // This is called with null too, when no race qualifies.
        raceBanner.setWorkoutCard(race)
        if (race != null) {
            // The countdown starts only when the race has an unlock start date.
            race.getUnlockDateStart()?.let { raceBanner.startCountdown(it) }
            items.add(raceBanner)
        }
        if (plan != null) {
            // Only the first stored plan is shown.
            items.add(workoutStatsStore.planSummary(plan))
            items.addAll(workoutSession.planCards(plan))
        } else {
            // Without a plan, the library cards shown leave out race cards, and race != true also
            // keeps cards whose race flag is null.
            items.addAll(workoutSession.libraryCards(cards.filter { it.race != true }))
        }
        items.add(customizePlanItem)
        // One tile per kind of workout in the library, in the order of the kinds.
        cards.mapNotNull { card -> ActivityType.values().firstOrNull { it.name == card.activityType } }
            .distinct().sorted().map(::WorkoutCategory).filter { it.imageRes != null }
            .forEach { items.add(it) }
        // Every item type passes through this comparator, not only the cards.
        homeItems = items.sortedWith(WorkoutCardStatusComparator())
        val curatedCard = curatedFirstRunHelper.getCuratedFirstWorkoutCard()?.workoutCard
        // The first-run page, once inflated, stays and keeps binding the last curated card.
        workoutCard = curatedCard?.let { workoutSession.libraryCards(listOf(it)).first() } ?: workoutCard
        // With no curated card the subtitle is empty, while workoutCard keeps its last value.
        subtitleText = curatedCard?.description ?: ""
        // Last: a curated plan makes Home inflate and bind the first-run page, which shows workoutCard.
        curatedFirstRunHelper.updateCuratedFirstRun()
        // Everything the layout and the curated first-run stub read may have changed.
        notifyChange()
    }

    /** The dialog queue: legal terms first, then a referral reward, then the app review question. */
    private fun checkDialogs() {
        // The legal check runs first, on every dialog check.
        legalRightsUseCase.checkLegalRights()
        // Null counts as false on both flags. The flag is set before enqueueing, so the referral
        // dialog is queued once.
        if (sharedPreferencesManager.isReactRewardPending() == true && sharedPreferencesManager.isReferralDialogShown() != true) {
            sharedPreferencesManager.setReferralDialogShown(true)
            dialogManager.enqueue(referralDialogProvider.get())
        }
        maybeAskForReview()
    }

    /** Asked once at least three workouts are done, at most every thirty days, until the user rates. */
    private fun maybeAskForReview() {
        if (sharedPreferencesManager.appRatingWasPerformed) return
        val now = System.currentTimeMillis()
        // The time counted is when the review dialog was enqueued. A user asked 29 days ago is
        // skipped.
        if (now - sharedPreferencesManager.appRatingLastTimeAsked < TimeUnit.DAYS.toMillis(30)) return
        // Counts are checked last, after the cheaper preference checks.
        if (workoutHelper.countWorkouts(realm) < 3) return
        // The time is saved when the dialog is enqueued, whether or not it is shown later.
        sharedPreferencesManager.appRatingLastTimeAsked = now
        dialogManager.enqueue(appReviewDialogProvider.get())
    }

    /** Straight after onboarding the paywall may follow; after the plan chatbot it has its own trigger. */
    private fun showPaywall() {
        // Without an onboarding step, Home opened normally shows no paywall.
        val origin = onboardingScreen ?: return
        // The CHATBOT step maps to POST_CHATBOT; every other step maps to HOME.
        paywallUseCase.maybeShowPaywall(if (origin == SetupStep.CHATBOT) PaywallTriggers.POST_CHATBOT else PaywallTriggers.HOME)
    }

    /** A card asked for through a link opened before sign-in, read once. */
    private fun openDeepLinkedCard() {
        val cardId = sharedPreferencesManager.deepLinkWorkoutCardId ?: return
        // The id is cleared before navigating, so a second resume does not open the card again.
        sharedPreferencesManager.setDeepLinkWorkoutCardId(null)
        AppLogger.debug(TAG, "Opening deep-linked card $cardId")
        homeNavigator.openCardDetail(cardId)
    }

    companion object {
        private const val TAG = "HomeViewModel"
    }
}
