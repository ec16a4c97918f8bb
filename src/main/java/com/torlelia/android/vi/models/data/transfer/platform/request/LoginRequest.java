package com.torlelia.android.vi.models.data.transfer.platform.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginRequest {

    /**
     * Sent under the JSON key "userName", as SignupRequest does.
     */
    @JsonProperty("userName")
    public final String username;
    public final String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
