package com.torlelia.android.vi.models.data.transfer.platform.response;

/**
 * Response received after the raw data was uploaded.
 */
public class UploadRawDataResponse extends ViResponse {
}
