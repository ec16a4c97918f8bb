/*
 * Stores the attribution fields of incoming link parameters as a single Referral row in Realm and
 * reports them to the backend through ApiClient, whose callbacks only log the outcome.
 * getReferralDto later reads that row back and returns its fields only while the click lies inside
 * the expiration window; otherwise it returns an empty ReferralDto.
 */
package com.torlelia.android.vi.util

import com.torlelia.android.vi.client.ApiClient
import com.torlelia.android.vi.ui.util.optIntOrNull
import com.torlelia.android.vi.ui.util.optStringOrNull
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.models.data.access.Referral
import com.torlelia.android.vi.models.data.transfer.platform.ReferralDataDto
import com.torlelia.android.vi.models.data.transfer.platform.ReferralDto
import io.realm.Realm
import org.joda.time.DateTime
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class ReferralHelper {

    fun saveReferral(referringParams: JSONObject, realm: Realm, viClient: ApiClient) {
        val source = referringParams.optStringOrNull("~channel")
        val campaign = referringParams.optStringOrNull("~campaign")
        val medium = referringParams.optStringOrNull("~feature")
        val timestamp = referringParams.optIntOrNull("+click_timestamp")

        // Save new referral data
        val newReferralData = Referral(source, campaign, medium, timestamp)
        val currentReferralData = realm.where(Referral::class.java).findFirst()
        // Writes and sends only when the new data differs from the stored row and at least one
        // field is present, so repeated or empty parameters cause no request.
        if (newReferralData != currentReferralData && (source != null || campaign != null || medium != null || timestamp != null)) {
            realm.executeTransaction(InsertReferralTransaction(newReferralData))

            // Send to backend
            AppLogger.debug(TAG, "Updating referral data on server")
            val vendorId = DeviceInfo.getFcmToken()
            // Missing fields are sent as empty strings.
            val referralDto = ReferralDto(newReferralData.source ?: "", newReferralData.campaign ?: "", newReferralData.medium ?: "")
            viClient.sendReferral(
                ReferralDataDto(vendorId, referralDto),
                UpdateSuccessCallback.instance,
                UpdateErrorCallback.instance
            )
        } else {
            AppLogger.debug(TAG, "Referral data up-to-date or empty. Skipping update.")
        }
    }

    private class InsertReferralTransaction(private val referral: Referral) : Realm.Transaction {

        override fun execute(realm: Realm) {
            // Deleting every Referral first keeps at most one row, which findFirst then reads.
            realm.delete(Referral::class.java)
            realm.copyToRealm(referral)
            AppLogger.debug(TAG, "Inserted new referral data")
        }
    }

    fun getReferralDto(realmProvider: Provider<Realm>, referralExpirationDays: Int): ReferralDto {
        // copyFromRealm detaches the object so it stays readable after use closes the realm.
        val referralData = realmProvider.get().use { realm ->
            realm.where(Referral::class.java).findFirst()?.let { realm.copyFromRealm(it) }
        }
        // The click timestamp is in seconds; a missing one becomes 0, the epoch, which is outside
        // any window. With 30 days, a click 10 days ago returns its fields and one 40 days ago
        // returns ReferralDto().
        val storedTimestamp = TimeUnit.SECONDS.toMillis(referralData?.timestamp?.toLong() ?: 0)
        // Compare the click time with the current time shifted by referralExpirationDays
        return if (DateTime(storedTimestamp).isAfter(DateTime.now().minusDays(referralExpirationDays))) {
            ReferralDto(referralData?.source ?: "", referralData?.campaign ?: "", referralData?.medium ?: "")
        } else {
            ReferralDto()
        }
    }

    companion object {
        private const val TAG = "ReferralHelper"
    }
}
