/*
 * Wraps one UserData instance as an update request body.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torlelia.android.vi.models.data.transfer.platform.UserData;

public class UpdateUserRequest {

    /**
     * The explicit name equals the field name, so the JSON key is "userData" either way.
     */
    @JsonProperty("userData")
    public final UserData userData;

    public UpdateUserRequest(UserData userData) {
        this.userData = userData;
    }
}
