/*
 * Backs the fitness goal screen. It reads the user from the given Realm and builds one selectable
 * item per FitnessGoalMap entry. It passes those items to a factory-built list model whose click
 * callback saves the chosen goal in a Realm transaction. onCleared closes that Realm.
 */
package com.torlelia.android.vi.profile.account.goal

import android.os.Bundle
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.results.factory.FitnessGoalItem
import com.torlelia.android.vi.results.factory.FitnessGoalViewModel as FitnessGoalListModel
import com.torlelia.android.vi.results.factory.FitnessGoalMap
import com.torlelia.android.vi.results.factory.ResultFactory
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.util.UserHelper
import io.realm.Realm

class FitnessGoalViewModel(
    private val realm: Realm,
    private val analyticsManager: AnalyticsManager,
    userHelper: UserHelper,
    fitnessGoalViewModelFactory: ResultFactory
) : BaseViewModel() {
    override fun trackScreen(args: Bundle?) = analyticsManager.trackScreen("Profile Account Fitness Goal Screen")

    override fun onCleared() = realm.close()

    val user: User = userHelper.getUser(realm)
    /**
     * This must come after user, because initializers run in order. An item starts selected when
     * its key equals the stored goal.
     */
    private val goalItems = FitnessGoalMap.fitnessGoalMap.entries.map {
        FitnessGoalItem(it.key, it.value.titleRes, it.value.iconRes, it.key == user.fitnessGoal)
    }
    val viewModel: FitnessGoalListModel = fitnessGoalViewModelFactory.create(
            { item -> realm.executeTransaction { user.fitnessGoal = item.fitnessGoal } },
            goalItems)

}
