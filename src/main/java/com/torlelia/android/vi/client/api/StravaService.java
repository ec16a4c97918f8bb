/*
 * Declares one Retrofit POST that sends an authorization request body and returns a Call that
 * yields the platform's authorization response once executed or enqueued.
 */
package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.models.data.transfer.platform.request.StravaAuthRequest;
import com.torlelia.android.vi.models.data.transfer.platform.response.StravaAuthResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StravaService {

    @POST("v1.1/strava/authorize")
    Call<StravaAuthResponse> authorizeStrava(@Body StravaAuthRequest authRequest);

}
