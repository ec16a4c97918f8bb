/*
 * Declares Retrofit endpoints for nicknames, onboarding and user prompts, and configuration
 * uploads. The return styles differ: the Call must be executed or enqueued, while each Single
 * sends its request on subscription.
 */
package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.models.data.transfer.platform.request.ConfigurationFileRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.UserPromptsRequest;
import com.torlelia.android.vi.models.data.transfer.platform.response.ConfigurationFilesResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.NamesResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.PromptsResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ContentService {

    @GET("v1.1/content/nicknames")
    Call<NamesResponse> getNicknames();

    /**
     * Wrapping in Response means a non-2xx status still arrives as a success value, so callers
     * must check isSuccessful themselves.
     */
    @GET("v2.0/content/prompts/onboarding")
    Single<Response<PromptsResponse>> getOnboardingPrompts();

    @POST("v2.0/content/prompts/user")
    Single<Response<PromptsResponse>> postUserPrompts(@Body UserPromptsRequest userPrompts);

    /**
     * Unwrapped Single: an HTTP error status is delivered as an error (HttpException) instead of a
     * value.
     */
    @POST("v2.0/content/configuration")
    Single<ConfigurationFilesResponse> uploadConfiguration(@Body ConfigurationFileRequest filesRequest);

}
