/*
 * Immutable request body wrapping a single Facebook token string.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request;

public class FacebookRequest {

    public final String facebookToken;

    public FacebookRequest(String facebookToken) {
        this.facebookToken = facebookToken;
    }

}
