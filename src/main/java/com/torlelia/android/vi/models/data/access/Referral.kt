/*
 * Persists a referral's source, campaign, medium and timestamp in Realm, and gives referrals value
 * equality over those four fields.
 */
package com.torlelia.android.vi.models.data.access

import io.realm.RealmObject

open class Referral(
    var source: String? = null,
    var campaign: String? = null,
    var medium: String? = null,
    var timestamp: Int? = null
) : RealmObject() {
    override fun equals(other: Any?): Boolean {
        if (other is Referral) return source == other.source && campaign == other.campaign && medium == other.medium && timestamp == other.timestamp
        // Any argument that is not a Referral falls back to RealmObject's own equals.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Uses the multiply-by-31 scheme and counts null as 0, so referrals that are equal also
        // hash alike.
        var result = source?.hashCode() ?: 0
        result = 31 * result + (campaign?.hashCode() ?: 0)
        result = 31 * result + (medium?.hashCode() ?: 0)
        result = 31 * result + (timestamp ?: 0)
        return result
    }
}
