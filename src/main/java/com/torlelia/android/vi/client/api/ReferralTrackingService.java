package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.models.data.transfer.platform.ReferralDataDto;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API contract for referral tracking management.
 */
public interface ReferralTrackingService {

    /**
     * Sends referral tracking data to platform.
     *
     * @param trackingJsonBody referral tracking body.
     * @return retrofit call for the request.
     */
    @POST("v2.0/visitor/web/referralTracking")
    Call<Void> trackReferral(@Body ReferralDataDto trackingJsonBody);

}
