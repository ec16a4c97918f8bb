package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.models.data.transfer.platform.response.RaceDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * API contract for race related calls.
 */
public interface RaceService {

    /**
     * Get race data from platform.
     *
     * @param raceId id of the race for which to load data
     * @return retrofit call for the request.
     */
    @GET("v2.0/race/data")
    Call<RaceDataResponse> getRaceData(@Query("raceId") String raceId);

}
