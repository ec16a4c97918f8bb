package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.models.data.transfer.platform.request.TrainingPlanRefreshRequest;
import com.torlelia.android.vi.models.data.transfer.platform.request.TrainingPlanUpdateRequest;
import com.torlelia.android.vi.models.data.transfer.platform.response.TrainingPlanRefreshResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.WorkoutCardsResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * API contract for training plan calls, all on v2.0 paths. Cards come back as a retrofit call.
 * Sync is a Completable, which carries no body and only signals completion or error. Refresh goes
 * through a reactive source that emits the response.
 */
public interface TrainingPlanService {

    /**
     * Loads the workout cards using the platform API V2.
     *
     * @return retrofit call for the request.
     */
    @GET("v2.0/training/cards")
    Call<WorkoutCardsResponse> getWorkoutCards();

    /**
     * Syncs a local Training Plan by making a PUT call to the platform API V2.
     *
     * @param request training plan update request.
     * @return a Completable for the request.
     */
    @PUT("v2.0/training/plan/sync")
    Completable syncTrainingPlan(@Body TrainingPlanUpdateRequest request);

    /**
     * Refreshes the Training Plan by making a POST call to the platform API V2.
     *
     * @param request training plan refresh request.
     * @return a reactive source that emits the refresh response.
     */
    @POST("v2.0/training/plan/refresh")
    Single<TrainingPlanRefreshResponse> refreshTrainingPlan(@Body TrainingPlanRefreshRequest request);

}
