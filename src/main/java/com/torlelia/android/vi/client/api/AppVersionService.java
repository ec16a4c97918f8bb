package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.models.data.transfer.platform.response.ForceUpdateResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * API contract for fetching app version information.
 */
public interface AppVersionService {

    /**
     * Checks if current version requires a force update.
     *
     * @param appVersion current app version.
     * @return retrofit call for the request.
     */
    @GET("v1.0/app/version/update?os=ANDROID")
    Call<ForceUpdateResponse> checkForceUpdate(@Query("appVersion") String appVersion);

}
