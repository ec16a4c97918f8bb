/*
 * Standalone Strava authorization reply holding an access token and UserData, read through
 * getters.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

import com.torlelia.android.vi.models.data.transfer.platform.UserData;

@SuppressWarnings("unused")
public class StravaAuthResponse {

    private String accessToken;
    private UserData userData;

    public StravaAuthResponse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserData getUserData() {
        return userData;
    }

    /**
     * Joins both fields into one line, printing "null" for unset ones and relying on UserData's
     * own toString.
     */
    @Override
    public String toString() {
        return "StravaAuthResponse, accessToken: " + accessToken + " userData: " + userData;
    }
}
