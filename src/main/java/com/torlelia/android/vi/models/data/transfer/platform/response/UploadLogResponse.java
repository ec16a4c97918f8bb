package com.torlelia.android.vi.models.data.transfer.platform.response;

/**
 * Response model class for upload log.
 */
public class UploadLogResponse extends ViResponse {
}
