package com.torlelia.android.vi.client.api;

/**
 * Marker interface for API contracts.
 */
public interface ApiMarker {
}
