/*
 * Immutable request body wrapping a single Strava code string.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request;

public class StravaAuthRequest {

    public final String code;

    public StravaAuthRequest(String code) {
        this.code = code;
    }
}
