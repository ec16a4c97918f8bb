/*
 * Immutable signup body holding a username and a password.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignupRequest {

    /**
     * Serialized under the key "userName" rather than the field name.
     */
    @JsonProperty("userName")
    public final String username;
    public final String password;

    public SignupRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
