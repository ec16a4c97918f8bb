package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.models.data.transfer.platform.response.FirmwareResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * API contract for FW management.
 */
public interface FirmwareService {

    /**
     * Request latest FW version from platform.
     *
     * @return retrofit call for the request.
     */
    @GET("v1.0/firmware/update")
    Call<FirmwareResponse> getFirmwareUpdate();

}
