package com.torlelia.android.vi.models.data.transfer.platform.response;

/**
 * Only result and description, inherited from ViResponse, are filled in.
 */
public class ViErrorResponse extends ViResponse {

    // we do not parse variables beyond the base response.
}
