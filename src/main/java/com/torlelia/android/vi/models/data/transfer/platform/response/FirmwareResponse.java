/*
 * Response carrying a firmware file URL and a nested Parameters object with version string,
 * dataset number and MD5 string. Only getters are defined, no setters.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("unused")
public class FirmwareResponse extends ViResponse {

    /**
     * The JSON key "url" maps to fileURL.
     */
    @JsonProperty("url")
    private String fileURL;
    private Parameters parameters;

    public String getFileURL() {
        return fileURL;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters {

        private String fwVersion;
        /**
         * Stays 0 when the value is never set.
         */
        private int fwDataset;
        private String md5;

        public String getFwVersion() {
            return fwVersion;
        }

        public int getFwDataset() {
            return fwDataset;
        }

        public String getMd5() {
            return md5;
        }
    }
}
