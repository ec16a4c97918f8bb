/*
 * Backs the fitness IQ screen. It reads the user from the given Realm and builds a list model
 * through the session factory, seeded with the user's current IQ value. The model's click callback
 * stores the picked value inside a Realm transaction, and onCleared closes that Realm.
 */
package com.torlelia.android.vi.profile.account.iq

import android.os.Bundle
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.fitness.factory.AccountListModel
import com.torlelia.android.vi.fitness.factory.FitnessSessionFactory
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.util.UserHelper
import io.realm.Realm

class FitnessIqViewModel(private val realm: Realm,
                         private val analyticsManager: AnalyticsManager,
                         userHelper: UserHelper,
                         fitnessIqViewModelFactory: FitnessSessionFactory
) : BaseViewModel() {

    override fun trackScreen(args: Bundle?) {
        analyticsManager.trackScreen("Profile Account Fitness IQ Screen")
    }

    public override fun onCleared() {
        realm.close()
    }

    val user: User = userHelper.getUser(realm)

    /**
     * This is declared after user because its initializer reads user.fitnessIq during
     * construction.
     */
    val viewModel: AccountListModel = fitnessIqViewModelFactory.create(
            { item -> realm.executeTransaction { user.fitnessIq = item.fitnessIq } },
            user.fitnessIq)

}
