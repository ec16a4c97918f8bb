/*
 * Standalone Strava deauthorization reply holding an access token and a success flag that stays
 * false unless set.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

@SuppressWarnings("unused")
public class StravaDeAuthResponse {

    private String accessToken;
    private boolean success;

    public StravaDeAuthResponse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Uses the same one-line format as StravaAuthResponse.
     */
    @Override
    public String toString() {
        return "StravaDeAuthResponse, accessToken: " + accessToken + " success: " + success;
    }
}
