/*
 * Builds one selectable item per entry of FitnessGoalMap and hands the list to the view model
 * factory together with a selection handler. A selection flows into onGoalSelected, which stores
 * the goal, records an analytics event and asks onboardingManager to advance past the fitness goal
 * step for the activity.
 */
package com.torlelia.android.vi.setup.goal

import android.app.Activity
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.results.factory.FitnessGoalItem
import com.torlelia.android.vi.results.factory.FitnessGoalMap
import com.torlelia.android.vi.results.factory.FitnessGoalViewModel
import com.torlelia.android.vi.results.factory.ResultFactory
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupBaseActivity
import com.torlelia.android.vi.setup.SetupStep

/**
 * The onboarding step that asks for the fitness goal. Choosing a goal stores it and moves
 * onboarding on.
 */
class FitnessGoalSetup(private val activity: Activity,
                       private val analyticsManager: AnalyticsManager,
                       private val onboardingManager: OnboardingManager,
                       fitnessGoalViewModelFactory: ResultFactory) : SetupBaseActivity() {

    // The stored goal, if any, starts selected.
    val items: FitnessGoalViewModel = fitnessGoalViewModelFactory.create(
            { item -> onGoalSelected(item) },
            onboardingManager.fitnessGoal.let { goal ->
                FitnessGoalMap.fitnessGoalMap.entries.map {
                    // Items follow the map's iteration order. The flag is true only for the entry
                    // whose key equals the stored goal, so when no goal is stored, no item starts
                    // selected.
                    FitnessGoalItem(it.key, it.value.titleRes, it.value.iconRes, it.key == goal)
                }
            })

    private fun onGoalSelected(item: FitnessGoalItem) {
        // The goal is saved before progress is called, so it is already stored when onboarding
        // moves on.
        onboardingManager.saveFitnessGoal(item.fitnessGoal)
        analyticsManager.trackEvent("Setup Fitness Goal", mapOf("goal" to item.fitnessGoal.name))
        onboardingManager.progress(SetupStep.FITNESS_GOAL, activity)
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking runs on every resume, not only the first time the screen is shown.
        analyticsManager.trackScreen("Setup Fitness Goal Screen")
    }
}
