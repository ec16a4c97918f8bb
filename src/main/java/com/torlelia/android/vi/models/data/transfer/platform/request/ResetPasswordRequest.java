/*
 * Immutable request body pairing a token with the new password. Both fields are set once in the
 * constructor.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request;

public class ResetPasswordRequest {

    public final String token;
    public final String newPassword;

    public ResetPasswordRequest(String token, String newPassword) {
        this.token = token;
        this.newPassword = newPassword;
    }
}
