/*
 * Success response with no fields beyond those inherited from ViSuccessResponse.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

public class ResetPasswordResponse extends ViSuccessResponse {

    public ResetPasswordResponse() {
    }

}
