package com.torlelia.android.vi.client.api;

import com.torlelia.android.vi.client.FileRequestBody;
import com.torlelia.android.vi.models.data.transfer.platform.request.UploadWorkoutRequest;
import com.torlelia.android.vi.models.data.transfer.platform.response.GetWorkoutResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UploadLogResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UploadWorkoutResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API contract for workout management.
 */
public interface WorkoutService2 {

    /**
     * Uploads a workout to platform.
     *
     * @param workout workout to upload.
     * @return retrofit call for the request.
     */
    @Headers("Content-Encoding: gzip")
    @POST("v1.1/data/workout")
    Call<UploadWorkoutResponse> uploadWorkout(@Body UploadWorkoutRequest workout);

    /**
     * Obtain platform version of a workout.
     *
     * @param workoutId id of the workout to fetch.
     * @return retrofit call for the request.
     */
    @GET("v1.1/data/workout")
    Call<GetWorkoutResponse> getWorkout(@Query("workoutId") String workoutId);

    /**
     * Upload a log file to platform.
     *
     * @param logName name of the file to upload.
     * @param log     log to upload.
     * @return retrofit call for the request.
     */
    @Headers("Content-Encoding: gzip")
    @POST("v1.1/data/logs/")
    Call<UploadLogResponse> uploadLog(@Query("fileName") String logName, @Body FileRequestBody log);

    /**
     * Upload a log file to platform.
     *
     * @param workoutId workout id associated with the log.
     * @param logName   name of the file to upload.
     * @param log       log to upload within a workout.
     * @return retrofit call for the request.
     */
    @Headers("Content-Encoding: gzip")
    @POST("v1.1/data/logs/")
    Call<UploadLogResponse> uploadWorkoutLog(@Query("workoutId") String workoutId, @Query("fileName") String logName, @Body FileRequestBody log);

    /**
     * Deletes a set of workouts from platform.
     *
     * @param workoutIds ids of the workouts to delete.
     * @return retrofit call for the request.
     */
    @DELETE("v1.1/data/workout")
    Call<Void> deleteWorkouts(@Query("workouts") String workoutIds);

}
