/*
 * Success response carrying the user's id, their UserData and a list of WorkoutData summaries, all
 * read through getters.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torlelia.android.vi.models.data.transfer.platform.UserData;
import com.torlelia.android.vi.models.data.transfer.platform.WorkoutData;

import java.util.List;

public class UserResponse extends ViSuccessResponse {

    /**
     * The explicit names equal the field names, so the keys stay "userId" and "userData".
     */
    @JsonProperty("userId")
    private String userId;
    @JsonProperty("userData")
    private UserData userData;
    /**
     * Filled from the key "workoutSummary". Stays null when the key is absent.
     */
    private List<WorkoutData> workoutSummary;

    public UserResponse() {
    }

    public String getUserId() {
        return userId;
    }

    public UserData getUserData() {
        return userData;
    }

    public List<WorkoutData> getWorkoutSummary() {
        return workoutSummary;
    }
}
