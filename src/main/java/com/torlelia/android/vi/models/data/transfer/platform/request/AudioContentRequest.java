/*
 * Immutable request body holding a single lastUpdated value.
 */
package com.torlelia.android.vi.models.data.transfer.platform.request;

public class AudioContentRequest {
    public final long lastUpdated;

    public AudioContentRequest(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
