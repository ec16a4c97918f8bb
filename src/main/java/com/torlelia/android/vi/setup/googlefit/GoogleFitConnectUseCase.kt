package com.torlelia.android.vi.setup.googlefit

import com.torlelia.android.vi.models.data.access.GoogleFitData
import com.torlelia.android.vi.util.RealmHelper
import com.torlelia.android.vi.util.UserHelper
import io.realm.Realm

/**
 * Tells whether Google Fit access has already been given on this device.
 */
class GoogleFitConnectUseCase(private val realm: Realm, userHelper: UserHelper) {

    fun isConnected(): Boolean {
        val data = RealmHelper.findFirstOptional(realm, GoogleFitData::class.java)
        return data.isPresent && data.get().isAuthorized
    }
}
