/*
 * Immutable request body holding the email for a forgot-password request.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request;

public class ForgotPasswordRequest {

    public final String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
