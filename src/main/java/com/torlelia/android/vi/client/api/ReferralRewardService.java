package com.torlelia.android.vi.client.api;

import retrofit2.Call;
import retrofit2.http.DELETE;

/**
 * API contract for referral reward related calls.
 */
public interface ReferralRewardService {

    /**
     * Requests platform to clear referral reward status in current user.
     *
     * @return retrofit call for the request.
     */
    @DELETE("v2.0/referrals/reward/status")
    Call<Void> clearReferralRewardStatus();

}
