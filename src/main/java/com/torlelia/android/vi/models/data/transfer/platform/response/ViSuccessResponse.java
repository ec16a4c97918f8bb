/*
 * Abstract base that adds a newToken string, null unless set, to ViResponse.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

public abstract class ViSuccessResponse extends ViResponse {

    private String newToken;

    public ViSuccessResponse() {
    }

    public String getNewToken() {
        return newToken;
    }
}
