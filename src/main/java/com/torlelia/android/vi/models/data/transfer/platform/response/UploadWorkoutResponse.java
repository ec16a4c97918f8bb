package com.torlelia.android.vi.models.data.transfer.platform.response;

/**
 * Only the result and description fields inherited from ViResponse are filled in.
 */
@SuppressWarnings("unused")
public class UploadWorkoutResponse extends ViResponse {

    // we do not parse variables from this api call.
}
